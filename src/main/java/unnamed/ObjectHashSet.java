/*
 * Hash set using open addressing with linear probing over an array whose length is used as a power
 * of two. add probes from the hashed slot until it finds an equal element or a free slot. remove
 * finds the element the same way, then shifts later members of the probe chain back so that no gap
 * breaks a chain. The table doubles when the size reaches the load-factor threshold. Elements must
 * not be null, and their hashCode and equals must stay stable, because every probe calls both.
 */
package unnamed;

public final class ObjectHashSet<T> {
    public final float loadFactor;
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        this(16, 0.75F);
    }

    public ObjectHashSet(int initialCapacity, float loadFactor) {
        this.loadFactor = loadFactor;
        // mask = capacity - 1 stands in for a modulo on a power-of-two length. For a capacity of
        // 16 and a load factor of 0.75, mask is 15 and threshold is 12.
        int capacity = BitMath.nextPowerOfTwo(initialCapacity);
        this.mask = capacity - 1;
        this.threshold = (int) (capacity * loadFactor);
        this.table = (T[]) (new Object[capacity]);
    }

    public static int hash(int x) {
        // Mixes the hash code by multiplying, then folds its high 16 bits into the low 16. The low
        // bits kept by the mask therefore depend on the upper bits as well.
        x *= -1640531527;
        x ^= x >>> 16;
        return x;
    }

    public boolean add(T value) {
        int pos;
        // The probe wraps around through the mask. It stops at the first null slot, or at an equal
        // element, in which case the set is left unchanged and false is returned.
        for (pos = hash(value.hashCode()) & mask; table[pos] != null; pos = ++pos & mask) {
            if (table[pos].equals(value)) {
                return false;
            }
        }

        table[pos] = value;
        // With a capacity of 16 and a load factor of 0.75, the 12th add doubles the table to 32,
        // and the threshold becomes 24.
        if (++size >= threshold) {
            resize();
        }
        return true;
    }

    public boolean remove(T value) {
        T[] keys = this.table;
        int mask = this.mask;
        // remove follows the same probe sequence as add, so reaching a null slot before an equal
        // element means the value is absent.
        int slot = hash(value.hashCode()) & mask;

        T curr;
        if ((curr = keys[slot]) == null) {
            return false;
        } else if (curr.equals(value)) {
            return this.backShift(slot, keys, mask);
        } else {
            do {
                if ((curr = keys[slot = ++slot & mask]) == null) {
                    return false;
                }
            } while (!curr.equals(value));

            return this.backShift(slot, keys, mask);
        }
    }

    public int getSize() {
        return this.size;
    }

    /**
     * Doubles the array and reinserts the elements by scanning the old table downward from its
     * end. The scan stops once size elements have moved, so slots below the last element found are
     * never read.
     */
    public void resize() {
        T[] oldTable = this.table;
        int oldSize = oldTable.length;
        int newSize = oldSize << 1;
        int newMask = newSize - 1;
        Object[] newTable = new Object[newSize];
        int remaining = this.size;
        while (true) {
            int idx = remaining - 1;
            if (remaining == 0) {
                this.mask = newMask;
                this.threshold = (int) (newSize * this.loadFactor);
                this.table = (T[]) newTable;
                return;
            }

            do {
                --oldSize;
            } while (oldTable[oldSize] == null);

            // Positions are recomputed with the new mask, and collisions in the new table are
            // resolved by linear probing, as in add.
            int pos = hash(oldTable[oldSize].hashCode()) & newMask;
            if (newTable[pos] != null) {
                do {
                    pos = ++pos & newMask;
                } while (newTable[pos] != null);
            }
            newTable[pos] = oldTable[oldSize];
            remaining = idx;
        }
    }

    // Removes the entry at pos and shifts following entries of the probe chain back
    public boolean backShift(int pos, T[] keys, int mask) {
        // The size drops once, up front. The loop below only moves entries and always ends by
        // clearing exactly one slot.
        --this.size;

        while (true) {
            int next = pos + 1;
            while (true) {
                next &= mask;
                T curr = keys[next];
                if (curr == null) {
                    keys[pos] = null;
                    return true;
                }

                // An entry may move back into the hole at pos only if its home slot does not lie
                // cyclically after the hole and up to its current slot. Otherwise it would sit
                // before its home slot, and lookups would miss it.
                int slot = hash(curr.hashCode()) & mask;
                boolean res;
                // The two branches cover a chain that has not wrapped (pos <= next) and one that
                // has. Example with mask 7: hole at 2 and entry at 4 with home 1 moves; with home
                // 3 it stays. Hole at 6 and entry at 1 with home 5 moves; with home 0 it stays.
                if (pos <= next) {
                    res = pos >= slot || slot > next;
                } else {
                    res = pos >= slot && slot > next;
                }

                // After a move, the slot just emptied becomes the new hole, and scanning resumes
                // from the slot after it.
                if (res) {
                    keys[pos] = curr;
                    pos = next;
                    break;
                }
                next++;
            }
        }
    }

    /**
     * Returns the backing array itself, null slots included.
     */
    public Object[] getTable() {
        return table;
    }
}
