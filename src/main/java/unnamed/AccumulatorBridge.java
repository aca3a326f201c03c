/*
 * Casts the two untyped arguments to an Observable and its OnSubscribe, reports a subscribe start
 * to the RxJava plugin execution hook, and returns that same OnSubscribe.
 */
package unnamed;

import rx.Observable;
import rx.functions.Func2;
import rx.plugins.RxJavaPlugins;

public final class AccumulatorBridge implements Func2 {
  @Override
  public Object call(Object first, Object second) {
    Observable observable = (Observable) first;
    Observable.OnSubscribe event = (Observable.OnSubscribe) second;
    return forwardEvent(observable, event);
  }

  public Observable.OnSubscribe forwardEvent(Observable observable, Observable.OnSubscribe event) {
    RxJavaPlugins.getInstance().getObservableExecutionHook().onSubscribeStart(observable, event);
    return event;
  }
}
