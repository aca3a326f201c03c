/*
 * Connectable observable whose asRefCounted wraps it in ObservableRefCount, routed through the
 * RxJava assembly hook, so it connects when observers arrive and disconnects after the last
 * leaves.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class RefCountableObservable<T> extends ConnectableObservable<T> {
  public abstract void connect(Consumer<? super Disposable> consumer);

  public Observable<T> asRefCounted() {
    return RxJavaPlugins.onAssembly(new ObservableRefCount(this));
  }

}
