package unnamed;

/**
 * An item of a list that a {@link ListController} shows.
 */
public interface ListItem {
}
