/*
 * Stores a finished composition in the shared composition cache under its key, then drops that key
 * from the repository's pending-task cache.
 */
package unnamed;

public final class CacheStoreCallback implements ResultListener<Composition> {
    public final String key;

    public CacheStoreCallback(String key) {
        this.key = key;
    }

    @Override
    public void onResult(Composition composition) {
        if (this.key != null) {
            CompositionCache.getInstance().put(this.key, composition);
        }
        // Runs even when the key is null, in which case nothing was cached above.
        PageRepository.getTaskCache().remove(this.key);
    }
}
