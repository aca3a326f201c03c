/*
 * Maps every incoming notification, whatever its kind, to an onNext notification with a null
 * value, so only the fact that one arrived is passed on.
 */
package unnamed;

import rx.Notification;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeRedo;

public class NotificationMapper implements Func1<Notification<?>, Notification<?>> {
    public final OnSubscribeRedo<?> operator;

    public NotificationMapper(OnSubscribeRedo<?> operator) {
        this.operator = operator;
    }

    @Override
    public Notification<?> call(Notification<?> notification) {
        return Notification.createOnNext(null);
    }
}
