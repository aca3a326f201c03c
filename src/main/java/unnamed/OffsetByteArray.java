/*
 * Pairs a byte array with a base offset; toOffsetIndex adds the offset, so offset 4 and index 3
 * give 7.
 */
package unnamed;

public final class OffsetByteArray {
  public final byte[] data;
  public final int offset;

  public OffsetByteArray(byte[] data, int offset) {
    this.data = data;
    this.offset = offset;
  }

  public int toOffsetIndex(int index) {
    return offset + index;
  }
}
