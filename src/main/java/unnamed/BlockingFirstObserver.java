/*
 * Keeps only the first item: it stores the item, disposes upstream and releases the waiter. An
 * error is recorded only if no item arrived first.
 */
package unnamed;

public final class BlockingFirstObserver<T> extends BlockingObserver<T> {
    @Override
    public void onNext(T t) {
        if (value == null) {
            value = t;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (value == null) {
            error = t;
        }
        countDown();
    }
}
