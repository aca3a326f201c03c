package unnamed;

/**
 * An item built with its configuration; each kind tells itself apart by its type code.
 */
public abstract class BaseItem {
    public final Config2 config;

    public BaseItem(Config2 config) {
        this.config = config;
    }

    /**
     * Kinds are told apart by this code alone, so each kind needs its own.
     */
    public abstract int getTypeCode();
}
