/*
 * Collects every item an observable source emits into one collection and delivers that collection
 * as a single success value when the source completes. On each subscription a fresh collection
 * comes from the supplier. The inner observer appends items to it and hands it downstream on
 * completion, or drops it on error. Disposal is passed straight to the upstream subscription. The
 * operator can also be fused back into an observable form that builds the same list.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.fuseable.FuseToObservable;
import io.reactivex.internal.operators.observable.ObservableToList;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class BufferCollectionSingle<T, U extends Collection<? super T>> extends Single<U>
      implements FuseToObservable<U> {
  public final ObservableSource<T> source;
  public final Callable<U> collectionSupplier;

  public BufferCollectionSingle(ObservableSource<T> source, int initalCapacity) {
    this.source = source;
    // The default supplier yields a new ArrayList with the given initial capacity for each
    // subscription; the raw cast adapts its type to U.
    this.collectionSupplier = (Callable) Functions.createArrayList(initalCapacity);
  }

  public BufferCollectionSingle(ObservableSource<T> source, Callable<U> collectionSupplier) {
    this.source = source;
    this.collectionSupplier = collectionSupplier;
  }

  @Override
  public void subscribeActual(SingleObserver<? super U> observer) {
    U collection;

    try {
      // A new collection per subscriber keeps separate subscriptions from sharing state. A null or
      // throwing supplier reports the error to the observer through an empty disposable, and the
      // source is never subscribed.
      collection = collectionSupplier.call();
      NullChecks.requireNonNull(collection, "The collectionSupplier returned a null collection. Null values are generally not allowed in 2.x operators and sources.");
    } catch (Throwable ex) {
      Exceptions.throwIfFatal(ex);
      EmptyDisposable.error(ex, observer);
      return;
    }

    source.subscribe(new BufferCollectionObserver<>(observer, collection));
  }


  @Override
  public Observable<U> fuseToObservable() {
    return RxJavaPlugins.onAssembly(new ObservableToList<T, U>(source, collectionSupplier));
  }

  static final class BufferCollectionObserver<T, U extends Collection<? super T>>
          implements Observer<T>, Disposable {


    public final SingleObserver<? super U> downstream;

    public U collection;

    public Disposable upstream;

    public BufferCollectionObserver(SingleObserver<? super U> actual, U collection) {
      this.downstream = actual;
      this.collection = collection;
    }

    @Override
    public void onError(Throwable t) {
      collection = null;
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      // Clearing the field before signalling releases this observer's reference once the result is
      // handed off.
      U c = collection;
      collection = null;
      downstream.onSuccess(c);
    }

    @Override
    public void onNext(T value) {
      collection.add(value);
    }

    @Override
    public void onSubscribe(Disposable d) {
      // Accepts only the first upstream; a repeated onSubscribe is refused and downstream is not
      // notified a second time.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
