package unnamed;

/**
 * Combiner that runs the subscribe-start hook and returns the OnSubscribe unchanged.
 */
public final class AccumulatorBridge implements Combiner {
  @Override
  public Object call(Object first, Object second) {
    // Throws ClassCastException if the arguments aren't these types.
    RxObservable xu = (RxObservable) first;
    RxObservable.OnSubscribe event = (RxObservable.OnSubscribe) second;
    return forwardEvent(xu, event);
  }

  public RxObservable.OnSubscribe forwardEvent(RxObservable xu, RxObservable.OnSubscribe event) {
    RxPlugins.getInstance().getExecutionHook().onSubscribeStart(xu, event);
    return event;
  }
}
