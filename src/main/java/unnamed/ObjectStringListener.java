package unnamed;

/**
 * A callback interface that includes the object and string.
 */
public interface ObjectStringListener extends BaseCallback {
    /**
     * Called with the changed target, its string data and the object that triggered the change.
     */
    void onChanged(Object target, String data, Object trigger);
}
