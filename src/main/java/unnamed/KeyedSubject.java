package unnamed;

import rx.Observable;

/**
 * An observable that carries a key.
 *
 * @param <K> the key type
 * @param <T> the value type
 */
public class KeyedSubject<K, T> extends Observable<T> {
    
    /** The key instance. */
    public final K key;
    
    /**
     * Constructor, stores the key.
     * @param key the key
     * @param onSubscribe the OnSubscribe of this observable
     */
    public KeyedSubject(K key, final OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
        // The key is set after super returns, so it is still null while the Observable constructor
        // runs.
        this.key = key;
    }
    
    public K getKey() {
        return key;
    }
    
}
