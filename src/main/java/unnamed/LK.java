package unnamed;

/**
 * Generic over T, and the observer may accept any supertype of T.
 */
public interface LK<T> {

    void a(KK<? super T> observer);

}
