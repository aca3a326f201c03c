/*
 * Reactive Streams Subscriber that redeclares onSubscribe and adds nothing.
 */
package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface TypedObserver<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription subscription);

}
