/*
 * Declares one operation that sorts the given SortItem.
 */
package unnamed;

public interface Sorter {
    void sort(SortItem item);
}
