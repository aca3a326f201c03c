/*
 * Combines a typed observer with a Reactive Streams subscription and RxJava disposal in one
 * callback type.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface DataCallback<T> extends TypedObserver<T>, org.reactivestreams.Subscription, Disposable {}
