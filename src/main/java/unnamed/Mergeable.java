/*
 * A named item whose merge step receives two lists of such items.
 */
package unnamed;

import java.util.List;

public interface Mergeable {
  String getName();

  void merge(List<Mergeable> list, List<Mergeable> list2);
}
