package unnamed;

/**
 * Acts both as a flowable of T and as an observer of T.
 */
public abstract class BaseProcessor<T> extends BaseFlowable<T> implements Pipe<T, T>, TypedObserver<T> {
}
