/*
 * A Flowable that is also a same-type Processor and a TypedObserver; it declares no members.
 */
package unnamed;

import io.reactivex.Flowable;
import org.reactivestreams.Processor;

public abstract class BaseProcessor<T> extends Flowable<T> implements Processor<T, T>, TypedObserver<T> {
}
