/*
 * An Observable that carries a key value fixed at construction.
 */
package unnamed;

import io.reactivex.Observable;

public abstract class GroupedFlowable<K, T> extends Observable<T> {
    public final K value;

    public GroupedFlowable(K value) {
        this.value = value;
    }
}
