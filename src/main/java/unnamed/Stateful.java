package unnamed;

/**
 * An observer with no onNext: only the subscription and a terminal signal reach it.
 */
public interface Stateful {

    void onSubscribe(Subscription d);

    void onComplete();

    void onError(Throwable t);
}
