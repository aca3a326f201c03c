package unnamed;

public class IntMath {
    /**
     * Returns the {@code int} value that is equal to {@code value}, if possible.
     *
     * @param value any value in the range of the {@code int} type
     * @return the {@code int} value that equals {@code value}
     * @throws ArithmeticException if {@code value} does not fit in an {@code int}
     */
    public static int toIntExact(long value) {
        int result = (int) value;
        // The cast keeps the low 32 bits, and comparing back catches any loss: 2147483648L becomes
        // -2147483648.
        if (result != value) {
            throw new ArithmeticException("integer overflow");
        }
        return result;
    }
}
