package unnamed;

public final class Subscribers
{
    /**
     * Same as create with an EmptyObserver.
     */
    public static <T> Subscriber2<T> empty() {
        Observer<T> observer = EmptyObserver.instance();
        return create(observer);
    }

    public static <T> Subscriber2<T> create(Observer<? super T> observer) {
        return new SafeSubscriber<T>(observer);
    }

    public static <T> Subscriber2<T> wrap(final Subscriber2<? super T> subscriber) {
        // The same subscriber is passed as both arguments.
        return new PairSubscriber<T>(subscriber, subscriber);
    }




}
