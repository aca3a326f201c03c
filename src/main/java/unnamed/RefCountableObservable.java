package unnamed;

import io.reactivex.internal.operators.observable.ObservableRefCount;

/**
 * Connectable source that can be wrapped so it connects with the first subscriber.
 */
public abstract class RefCountableObservable<T> extends BaseObservable<T> {
  public abstract void subscribeSource(ThrowingConsumer<? super Subscription> consumer);

  public BaseObservable<T> asRefCounted() {
    // Passes through the assembly hook so global hooks can wrap the result.
    return ObservableHooks.onAssembly(new ObservableRefCount(this));
  }

}
