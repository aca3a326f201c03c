package unnamed;

public abstract class SourceOperator<T, R> extends Observable<R> implements ObservableOperator<T> {
    public final Observable<T> source;

    /**
     * Rejects a null source up front, so subclasses can rely on it.
     */
    public SourceOperator(Observable<T> source) {
        Preconditions.requireNonNull(source, "source is null");
        this.source = source;
    }
}
