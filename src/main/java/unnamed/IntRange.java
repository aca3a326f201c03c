/*
 * Exposes the inclusive range start..end as indexed items; for example, 3..5 has size 3 and item 1
 * is 4.
 */
package unnamed;

public class IntRange implements IndexedSource {

    public int start;
    public int end;

    public IntRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return end - start + 1;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield 0 instead of throwing.
        if (position < 0 || position >= size()) return 0;
        return start + position;
    }
}
