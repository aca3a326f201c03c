package unnamed;

import java.util.Arrays;

/**
 * Three leading header bytes sit ahead of the payload. Byte 2 starts at 1 and is never rewritten
 * here.
 */
public final class FrameBuffer {

    public final int type;

    public boolean active;
    public boolean finished;

    public byte[] data;
    public int length;

    public FrameBuffer(int type, int length) {
        this.type = type;
        // Capacity is length + 3, so the payload requested at construction fits after the header.
        this.data = new byte[length + 3];
        data[2] = 1;
    }

    public boolean isFinished() {
        return finished;
    }

    public void reset() {
        active = false;
        finished = false;
    }

    public void append(byte[] buffer, int from, int to) {
        if (!active) {
            return;
        }
        int size = to - from;
        // Grows to twice the needed size. For example, length 10 plus 6 bytes gives capacity 32.
        if (data.length < length + size) {
            data = Arrays.copyOf(data, (length + size) * 2);
        }
        System.arraycopy(buffer, from, data, length, size);
        length += size;
    }

    public void begin(int frameType) {
        Preconditions2.checkState(!active);
        // Only a matching frame type activates capture. Payload then restarts after the three
        // header bytes.
        active = frameType == type;
        if (active) {
            length = 3;
            finished = false;
        }
    }

    /**
     * Removes the specified amount of data from the end of the buffer, updating its state to finished
     * if it was active.
     *
     * @param amount the amount of data to remove
     * @return true if the buffer was active, else false
     */
    public boolean rewind(int amount) {
        if (!active) {
            return false;
        }
        length -= amount;
        active = false;
        finished = true;
        return true;
    }

}
