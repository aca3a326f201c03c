package unnamed;

import rx.Notification;

/**
 * Turns an observable sequence into a sequence of notification objects with
 * the same semantic.
 */
public final class MaterializeOperator<T> implements Observable.Operator<T, Notification<T>> {

    /**
     * Returns one shared raw instance for every T. The holder class creates it on first use, under
     * the JVM's class initialization.
     */
    public static MaterializeOperator instance() {
        return Holder.instance;
    }

    @Override
    public Subscriber2<? super Notification<T>> call(Subscriber2<? super T> o) {
        return new MaterializeSubscriber(this, o, o);
    }

    static final class Holder {

        public static final MaterializeOperator<Object> instance = new MaterializeOperator<Object>();

    }

}
