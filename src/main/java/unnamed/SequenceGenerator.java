package unnamed;

public class SequenceGenerator implements ByteArrayProvider {

    public long lastValue;

    @Override
    public byte[] toBytes() {
        // Each call advances the sequence, so two calls yield different bytes.
        return ByteUtils.getBytes(String.valueOf(next()));
    }

    public final long next() {
        // Never below 1, also after an overflow.
        lastValue = Math.max(lastValue + 1, 1);
        return lastValue;
    }
}
