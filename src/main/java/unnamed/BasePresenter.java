/*
 * Base presenter that holds one view reference and a group of disposables. attachView creates the
 * group, detachView clears the view and disposes the group, and addDisposable only adds while a
 * group exists.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> {
	public V view;
	public CompositeDisposable disposables;

	public void attachView(V view) {
		// A fresh group is made on each attach because a disposed CompositeDisposable disposes
		// anything added to it later.
		this.disposables = new CompositeDisposable();
		this.view = view;

	}

	public V getView() {
		return view;
	}

	public boolean isViewAttached() {
		return view != null;
	}

	public void detachView() {
		view = null;
		if (disposables != null) {
			disposables.dispose();
		}
	}

	public void addDisposable(Disposable disposable) {
		if (disposables != null && disposable != null) {
			disposables.add(disposable);
		}
	}
}
