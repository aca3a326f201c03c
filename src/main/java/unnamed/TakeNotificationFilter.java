/*
 * Turns each retry notification into an onNext that carries the running attempt number while it is
 * within the configured limit. Past the limit, the original notification is returned.
 */
package unnamed;

import rx.Notification;

public class TakeNotificationFilter implements Function<Notification<?>, Notification<?>> {

    public final RetryWhenOperator.RetryCountFunction settings;

    public TakeNotificationFilter(RetryWhenOperator.RetryCountFunction settings) {
        this.settings = settings;
    }

    public int count;

    @Override
    public Notification<?> call(Notification<?> notification) {
        long max = settings.retryCount;
        // A limit of zero disables counting and passes every notification through unchanged.
        if (max == 0) {
            return notification;
        }
        this.count += 1;
        // With a limit of 2, the calls yield 1, then 2, then the original notification.
        return (count <= max) ? Notification.createOnNext(count) : notification;
    }
}
