package unnamed;

/**
 * Items a list or wheel shows, by position.
 */
public interface IndexedSource {
    /**
     * Number of items; a valid position is below it.
     */
    int size();

    Object getItem(int position);
}
