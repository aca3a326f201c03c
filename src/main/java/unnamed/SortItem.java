package unnamed;

/**
 * What a {@link Sorter} sorts; the result comes back through it.
 */
public interface SortItem {
}
