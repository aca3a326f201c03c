package unnamed;

/**
 * An observer that only hears the answer.
 */
public abstract class SimpleObserver<T> extends BaseSubscriber<T> {
    public abstract void onSuccess(T t);

    /**
     * Every value goes to onSuccess; errors and completion are left to BaseSubscriber.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
