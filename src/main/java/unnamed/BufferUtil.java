/*
 * Static byte helpers: a bounds check for array slices, byte-order reversal, and rethrowing any
 * Throwable without declaring it.
 */
package unnamed;

import java.nio.charset.Charset;

public final class BufferUtil {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is, and the subtraction avoids
        // overflow from offset + byteCount. Example: length 10, offset 8, count 3 throws because
        // 10 - 8 < 3.
        if ((offset | byteCount) < 0 || offset > arrayLength || arrayLength - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, byteCount));
        }
    }

    public static short reverseBytesShort(short s) {
        int i = s & 65535;
        // Swaps the two bytes of the value. Example: 0x1234 becomes 0x3412.
        return (short) (((i & 65280) >>> 8) | ((i & 255) << 8));
    }

    public static int reverseBytesInt(int i) {
        return (i >>> 24) | ((i >> 8) & 65280) | ((i << 8) & 16711680) | (i << 24);
    }

    public static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through without a throws
        // clause at the caller.
        throw (T) throwable;
    }

    /**
     * Indexes are not checked, so the caller must ensure both ranges fit their arrays.
     */
    public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static void throwAsUnchecked(Throwable throwable) {
        sneakyThrow(throwable);
    }
}
