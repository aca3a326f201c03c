/*
 * Holds back subscription to a main source until a trigger source emits its first item or
 * completes. The subscriber gets one SequentialDisposable up front. It first tracks the trigger's
 * subscription and is then switched to the main source's, so disposing it cancels whichever stage
 * it currently holds. An error from the trigger before it fires is forwarded downstream, and the
 * main source is then never subscribed.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class DelaySubscriptionObservable<T, U> extends Observable<T> {
  public final ObservableSource<? extends T> source;
  public final ObservableSource<U> other;

  public DelaySubscriptionObservable(ObservableSource<? extends T> source, ObservableSource<U> other) {
    this.source = source;
    this.other = other;
  }

  @Override
  public void subscribeActual(final Observer<? super T> observer) {
    final SequentialDisposable sd = new SequentialDisposable();
    observer.onSubscribe(sd);

    OtherObserver otherObserver = new OtherObserver(sd, observer);
    other.subscribe(otherObserver);
  }

  final class OtherObserver implements Observer<U> {
    public final SequentialDisposable disposable;
    public final Observer<? super T> downstream;
    public boolean done;

    public OtherObserver(SequentialDisposable sd, Observer<? super T> observer) {
      this.disposable = sd;
      this.downstream = observer;
    }

    @Override
    public void onSubscribe(Disposable d) {
      disposable.update(d);
    }

    @Override
    public void onNext(U t) {
      // Any trigger item counts as the go signal; the done flag turns later items and the
      // trigger's own completion into no-ops.
      onComplete();
    }

    @Override
    public void onError(Throwable e) {
      if (done) {
        // Errors after the trigger has fired cannot go downstream, which may already be receiving
        // the main source, so they are routed to the global error handler.
        RxJavaPlugins.onError(e);
        return;
      }
      done = true;
      downstream.onError(e);
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }
      done = true;

      source.subscribe(new SourceObserver());
    }

    final class SourceObserver implements Observer<T> {

      public SourceObserver() {
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposable.update(d);
      }

      @Override
      public void onNext(T t) {
        downstream.onNext(t);
      }

      @Override
      public void onError(Throwable e) {
        downstream.onError(e);
      }

      @Override
      public void onComplete() {
        downstream.onComplete();
      }
    }
  }
}
