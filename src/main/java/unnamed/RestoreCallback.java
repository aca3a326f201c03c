package unnamed;

/**
 * Receives the question signal the server still holds for the room.
 */
public interface RestoreCallback {
    /**
     * Receives the held signal as one string, as the server returned it.
     */
    void onRestored(String question);
}
