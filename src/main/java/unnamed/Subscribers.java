/*
 * Static helpers that build RxJava 1 Subscribers: empty wraps a no-op observer, create adapts any
 * Observer, and wrap delegates to the library's own wrap.
 */
package unnamed;

import rx.Observer;
import rx.Subscriber;
import rx.observers.Observers;

public final class Subscribers
{
    public static <T> Subscriber<T> empty() {
        Observer<T> observer = Observers.empty();
        return create(observer);
    }

    public static <T> Subscriber<T> create(Observer<? super T> observer) {
        return rx.observers.Subscribers.from(observer);
    }

    public static <T> Subscriber<T> wrap(final Subscriber<? super T> subscriber) {
        return rx.observers.Subscribers.wrap(subscriber);
    }




}
