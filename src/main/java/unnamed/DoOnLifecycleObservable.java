/*
 * Wraps an upstream ObservableSource so that each subscriber reaches it through a
 * DoOnLifecycleObserver built from the stored onSubscribe consumer and onDispose action. The
 * operator holds no per-subscriber state of its own.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 订阅时为下游观察者附加生命周期回调
 */
public final class DoOnLifecycleObservable<T> extends SourceOperator<T, T> {
    public final Consumer<? super Disposable> onSubscribe;
    public final Action onDispose;

    public DoOnLifecycleObservable(ObservableSource<T> source, Consumer<? super Disposable> onSubscribe, Action onDispose) {
        super(source);
        this.onSubscribe = onSubscribe;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // Each subscription gets its own wrapper, so no observer state is shared between
        // concurrent subscribers.
        this.source.subscribe(new DoOnLifecycleObserver<>(s, this.onSubscribe, this.onDispose));
    }
}
