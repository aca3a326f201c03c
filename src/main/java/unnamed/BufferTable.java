/*
 * Reads and writes a two-slot FlatBuffers table on top of the library's Table and
 * FlatBufferBuilder. Writers build any vectors first, as FlatBuffers requires, then call
 * startTable, add fields through addIdField and addCountField, and finish with endTable to get the
 * table's offset. Readers call getRootAs on a finished buffer, which follows the root offset and
 * binds this object to the table so getPayload can view its byte vector.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferTable extends Table {
    //---- Static ----
    public static BufferTable getRootAs(ByteBuffer bb) {
        return init(bb, new BufferTable());
    }

    public static BufferTable init(ByteBuffer bb, BufferTable obj) {
        // FlatBuffers data is little-endian, and setting the order here makes the getInt below and
        // every later field read decode correctly. It also changes the order of the caller's
        // buffer.
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // The int at the current position is the root offset, counted from that position: for
        // position 8 and a stored value of 16 the table starts at 24.
        return obj.initWith(bb.getInt(bb.position()) + bb.position(), bb);
    }

    public static void startTable(FlatBufferBuilder builder) {
        // Reserves two field slots, one for TID and one for COUNT.
        builder.startTable(2);
    }

    public static int createIntVector(FlatBufferBuilder builder, int[] data) {
        builder.startVector(4, data.length, 4);
        // The builder fills its buffer from the end backwards, so elements go in last-first to
        // read back in their original order; each int is stored as an offset relative to its own
        // slot.
        for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]);
        return builder.endVector();
    }

    public static int createByteVector(FlatBufferBuilder builder, byte[] data) {
        builder.startVector(1, data.length, 1);
        for (int i = data.length - 1; i >= 0; i--) builder.addByte(data[i]);
        return builder.endVector();
    }

    public static void addIdField(FlatBufferBuilder builder, int id) {
        // A value equal to TID_DEFAULT, here 0, is not written, which leaves the slot empty.
        builder.addOffset(TID, id, TID_DEFAULT);
    }

    public static void addCountField(FlatBufferBuilder builder, int count) {
        builder.addOffset(COUNT, count, COUNT_DEFAULT);
    }

    public static int endTable(FlatBufferBuilder builder) {
        return builder.endTable();
    }

    //---- Init ----
    public void setBufferOffset(int offset, ByteBuffer buff) {
        // Locates the table's vtable; every later field lookup is taken relative to this
        // position in this buffer.
        __reset(offset, buff);
    }

    public BufferTable initWith(int offset, ByteBuffer bb) {
        setBufferOffset(offset, bb);
        return this;
        //chain method
    }

    public ByteBuffer getPayload() {
        // Returns a view bounded to the vector's bytes, or null when the field at this vtable
        // offset is absent; element size 1 means bytes.
        return __vector_as_bytebuffer(PAYLOAD, 1);
    }

    //---- Vars ----
    // field slot indices used when building the table
    private static final int TID = 0;
    private static final int COUNT = 1;
    // vtable offset of the byte vector read back by getPayload
    private static final int PAYLOAD = 6;
    private static final int TID_DEFAULT = 0;
    private static final int COUNT_DEFAULT = 0;
}
