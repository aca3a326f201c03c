/*
 * An Observable that hands each observer a disposable and then emits nothing: no items, no
 * completion, no error. EMPTY is one shared instance.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class EmptyObservable  extends Observable<Object> {
  public static final Observable<Object> EMPTY;

  static {
    EMPTY = new EmptyObservable();
  }

  @Override
  public void subscribeActual(Observer<? super Object> observer) {
    observer.onSubscribe(EmptyDisposable.NEVER);
  }

  public EmptyObservable() {
  }
}
