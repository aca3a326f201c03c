/*
 * Growable byte store backed by a heap ByteBuffer: limit counts the bytes written and the buffer's
 * position marks the append point. Appends grow the backing array when needed, while reads go by
 * absolute index and leave the position alone. Bit helpers number bits from the lowest bit of byte
 * 0, and readBit and readBits advance a caller-held one-element cursor array.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBuffer2 {
    public ByteBuffer buffer;
    public int limit;

    public ByteBuffer2(int cap) {
        this.buffer = ByteBuffer.allocate(cap);
        limit = 0;
    }

    public void appendBytes(byte[] bytes) {
        // Grows with 1024 spare bytes, so a run of small appends does not reallocate each time.
        if(this.buffer.capacity() < this.limit + bytes.length) {
            ensureCapacity(this.limit + bytes.length + 1024);
        }
        this.buffer.put(bytes);
        limit += bytes.length;
    }

    public int getLimit() {
        return this.limit;
    }

    public byte byteAt(int index) throws IndexOutOfBoundsException {
        if (index < 0 || limit <= index) {
            throw new IndexOutOfBoundsException(
                    String.format("Bad index: index=%d, length=%d", index, limit));
        }
        return this.buffer.get(index);
    }

    /**
     * Example: bitOffset 11 reads byte 1 with mask 1 << 3 = 8; an offset past limit throws
     * IndexOutOfBoundsException from byteAt.
     */
    public boolean isBitSet(int bitOffset) {
        int byteOffset = bitOffset / 8;
        bitOffset %= 8;
        return (byteAt(byteOffset) & (1 << bitOffset)) != 0;
    }

    public void appendByte(int val) {
        if(this.buffer.capacity() < this.limit + 1) {
            ensureCapacity(this.limit + 1024);
        }
        this.buffer.put((byte)val);
        this.limit += 1;
    }

    /**
     * Nothing changes when capacity is at most amount, because every written byte already fits.
     * Example: limit 10 and amount 4 keep bytes 6 to 9 in a new 4-byte buffer, with the position
     * and limit both set to 4.
     */
    public void keepLast(int amount) {
        if(this.buffer.capacity() <= amount) {
            return;
        }
        this.buffer = ByteBuffer.wrap(this.copyRange(Math.max(0, limit - amount), limit));
        ((Buffer) this.buffer).position(this.buffer.capacity());
        this.limit = this.buffer.capacity();
    }

    public byte[] tail(int offset) {
        return copyRange(offset, getLimit());
    }

    /**
     * Copies the old buffer from index 0 up to its ByteBuffer limit, then restores the append
     * position; a newCapacity smaller than that makes put throw BufferOverflowException.
     */
    public final void ensureCapacity(int newCapacity) {
        ByteBuffer newBuf = ByteBuffer.allocate(newCapacity);
        int pos = buffer.position();
        ((Buffer) buffer).position(0);
        newBuf.put(buffer);
        ((Buffer) newBuf).position(pos);
        buffer = newBuf;
    }

    public void appendRange(byte[] rg, int offset, int limit) {
        if (this.buffer.capacity() < this.limit + limit) {
            ensureCapacity(this.limit + limit + 1024);
        }
        this.buffer.put(rg, offset, limit);
        this.limit += limit;
    }

    /**
     * Example: start 2 and end 5 return 3 bytes, and start equal to end returns an empty array.
     * The bytes are read straight from the backing array.
     */
    public byte[] copyRange(int start, int end) {
        int pos = end - start;
        if (pos < 0 || start < 0 || this.limit < end) {
            throw new IllegalArgumentException(
                    String.format("Bad range: beginIndex=%d, endIndex=%d, length=%d", start, end, this.limit));
        }
        byte[] pic = new byte[pos];
        if (pos != 0){
            System.arraycopy(this.buffer.array(), start, pic, 0, pos);
        }
        return pic;
    }

    /**
     * The first bit read is the most significant. Example: bits 1, 1, 0 from position give 6 here,
     * while readBitsLsb gives 3 for the same bits.
     */
    public int readBitsMsb(int position, int count) {
        int val = 0;
        for (int i = count - 1, place = 1; i >= 0; i--, place *= 2) {
            if (isBitSet(position + i)) {
                val += place;
            }
        }
        return val;
    }

    public void appendFrom(ByteBuffer2 another, int offset, int limit) {
        appendRange(another.buffer.array(), offset, limit);
    }

    /**
     * Only the position and limit are reset, so later appends overwrite from index 0 and the old
     * bytes stay in the array until then.
     */
    public void clear() {
        ((Buffer) buffer).clear();
        ((Buffer) buffer).position(0);
        limit = 0;
    }

    public int readBitsLsb(int position, int count) {
        int val = 0;
        for (int i = 0, place = 1; i < count; i++, place *= 2) {
            if (isBitSet(position + i)) {
                val += place;
            }
        }
        return val;
    }

    /**
     * offset is a one-element cursor moved past the bit that was read; readBits reads
     * least-significant-first and moves it by count.
     */
    public boolean readBit(int[] offset) {
        boolean val = isBitSet(offset[0]);
        offset[0]++;
        return val;
    }

    public int readBits(int[] offset, int count) {
        int val = readBitsLsb(offset[0], count);
        offset[0] += count;
        return val;
    }

    /**
     * Uses an absolute put, so the append position does not move; the byte must lie below limit or
     * byteAt throws.
     */
    public void setBit(int bitOffset, boolean val) {
        int byteOffset = bitOffset / 8;
        bitOffset %= 8;
        int target = byteAt(byteOffset);
        if (val) {
            target |= (1 << bitOffset);
        } else {
            target &= ~(1 << bitOffset);
        }
        buffer.put(byteOffset, (byte) target);
    }

    public void clearBit(int bitOffset) {
        setBit(bitOffset, false);
    }


}
