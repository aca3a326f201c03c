package unnamed;

public class BasePresenter<V extends BaseView> {
	public V view;
	public DisposableContainer disposables;

	public void attachView(V view) {
		// Each attach starts a new, empty container.
		this.disposables = new DisposableContainer();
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

	public void addDisposable(DisposableResource disposable) {
		// The call is ignored for null input and before the first attachView, when there is no
		// container yet.
		if (disposables != null && disposable != null) {
			disposables.add(disposable);
		}
	}
}
