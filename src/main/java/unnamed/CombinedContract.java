/*
 * Marker type that joins Stateful with RxJava's Disposable and adds no members of its own.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface CombinedContract
        extends Stateful, Disposable { }
