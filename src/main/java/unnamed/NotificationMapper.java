package unnamed;

import rx.Notification;

public class NotificationMapper implements CallFunction<Notification<?>, Notification<?>> {
    public final RedoOperator operator;

    public NotificationMapper(RedoOperator operator) {
        this.operator = operator;
    }

    @Override
    public Notification<?> call(Notification<?> notification) {
        // Every notification, including errors and completion, is turned into an onNext carrying
        // null.
        return Notification.createOnNext(null);
    }
}
