package unnamed;

/**
 * Receives the new index each time a selection changes.
 */
public interface IndexCallback {

    void onIndexChanged(int index);
}
