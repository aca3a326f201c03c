package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.util.Util;

/**
 * Mutable key that set can refill for reuse; once stored in a hash map it must not be re-set,
 * since hashCode reads the current fields.
 */
public class MultiClassKey {

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Two-class form clears third to null, so a reused key keeps no stale third class.
     */
    public void set(@NonNull Class<?> first, @NonNull Class<?> second) {
        this.set(first, second, null);
    }

    /**
     * Constructor for a MultiClassKey.
     *
     * @param first The first class in the key
     * @param second The second class in the key
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
        this.set(first, second);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /**
     * Constructor for a MultiClassKey.
     *  @param first The first class in the key
     * @param second The second class in the key
     * @param third The third class in the key
     */
    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second,
                         @Nullable Class<?> third) {
        this.set(first, second, third);
    }

    /**
     * Empty constructor; {@link #set(Class, Class, Class)} must be called before
     * the key can be used.
     */
    public MultiClassKey() {
        // No op.
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so a subclass instance never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        // first and second are dereferenced, so comparing a key made with the empty constructor
        // before set throws.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        return Util.bothNullOrEqual(third, that.third);

    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third hashes as 0, agreeing with equals treating two null thirds as equal.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // third is left out, so keys that differ only in third print the same.
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }
}
