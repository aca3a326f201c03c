/*
 * Token that holds a two-byte control pair and classifies it by byte ranges; every instance passes
 * 0 to the Token constructor.
 */
package unnamed;

public final class ControlCode extends Token {

    public final byte firstByte;
    public final byte secondByte;

    public ControlCode(byte first, byte second) {
        super(0);
        this.firstByte = first;
        this.secondByte = second;
    }

    public boolean isMidRowCode() {
        // A mid-row code needs a first byte of 0x11 or 0x19 and a second byte in 0x20..0x2F, so
        // 0x11,0x25 matches.
        if ((firstByte == 0x11 || firstByte == 0x19)
                && (secondByte >= 0x20 && secondByte <= 0x2F)) {
            return true;
        }
        return false;
    }

    public boolean isPreambleAddressCode() {
        if ((firstByte >= 0x10 && firstByte <= 0x1F)
                && (secondByte >= 0x40 && secondByte <= 0x7F)) {
            return true;
        }
        return false;
    }
    public boolean isPreambleCode() {
        // This is looser than isPreambleAddressCode because only the first byte is tested, so
        // 0x14,0x20 passes here but not there.
        if (firstByte >= 0x10 && firstByte <= 0x1F) {
            return true;
        }
        return false;
    }
}
