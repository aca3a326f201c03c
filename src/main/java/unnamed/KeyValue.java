package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;

/**
 * FlatBuffers table of one header of a socket packet: key (field 0) and value (field 1), both
 * strings.
 */
public final class KeyValue {

    public static int create(FlatBufferBuilder builder, int key, int value) {
        // An offset of 0 equals the default and is not written, so that field reads as absent.
        builder.startTable(2);
        builder.addOffset(1, value, 0);
        builder.addOffset(0, key, 0);
        return builder.endTable();
    }
}
