/*
 * Rounds an int up to a power of two: 5 gives 8, and 8 stays 8.
 */
package unnamed;

public final class BitMath {

    /**
     * 对应的 一个最接近数a（大于等于）的2的幂
     */
    public static int nextPowerOfTwo(final int a) {
        return 1 << (32 - Integer.numberOfLeadingZeros(a - 1));
    }
}
