/*
 * Base class for operators with a single upstream ObservableSource. The source is checked at
 * construction and fails with "source is null". source() is final, so subclasses cannot change
 * what they expose.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.HasUpstreamObservableSource;

public abstract class SourceOperator<T, R> extends Observable<R> implements HasUpstreamObservableSource<T> {
    public final ObservableSource<T> source;

    public SourceOperator(ObservableSource<T> source) {
        ObjectHelper.requireNonNull(source, "source is null");
        this.source = source;
    }

    @Override
    public final ObservableSource<T> source() {
        return source;
    }
}
