/*
 * Parses a space-separated header line into a name, an integer number and an optional remainder,
 * and keeps the original text for toString.
 */
package unnamed;

public class LineHeader {

    public final String name;
    public final int number;
    public final String extra;
    public final String raw;

    public LineHeader(String value) {
        // The limit of 3 keeps spaces inside the remainder, so "a 7 b c" gives a, 7 and "b c"; a
        // non-numeric second field throws NumberFormatException.
        String[] fields = value.split(" +", 3);
        if (fields.length < 2) {
            throw new IllegalArgumentException();
        }
        this.name = fields[0];
        this.number = Integer.parseInt(fields[1]);
        this.extra = fields.length == 3 ? fields[2] : null;
        this.raw = value;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return raw;
    }
}
