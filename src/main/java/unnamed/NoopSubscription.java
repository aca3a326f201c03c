/*
 * RxJava 1 Producer whose request ignores every demand value.
 */
package unnamed;

import rx.Producer;

public final class NoopSubscription implements Producer {
    @Override
    public void request(long n) {
    }
}
