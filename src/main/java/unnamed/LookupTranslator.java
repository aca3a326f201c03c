/*
 * Replaces substrings of the input with values from a table built from key/value pairs, choosing
 * the longest key that matches at the current index. The constructor records each key's first
 * character and the shortest and longest key lengths. translate uses these to skip non-matching
 * positions and to bound its search. It returns how many characters it consumed, or 0 so the base
 * translator handles that character itself.
 */
package unnamed;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Translates a value using a lookup table.
 */
@Deprecated
public class LookupTranslator extends CharSequenceTranslator {

    public final HashMap<String, String> lookupMap;
    public final HashSet<Character> charSet;
    public final int minLength;
    public final int maxLength;

    public LookupTranslator(final CharSequence[]... lookup) {
        lookupMap = new HashMap<String, String>();
        charSet = new HashSet<Character>();
        int minimum = Integer.MAX_VALUE;
        int maximum = 0;
        if (lookup != null) {
            for (final CharSequence[] seq : lookup) {
                // Each entry holds the key at index 0 and the value at index 1, and the key must
                // be non-empty; a repeated key replaces the earlier value.
                lookupMap.put(seq[0].toString(), seq[1].toString());
                charSet.add(seq[0].charAt(0));
                final int sz = seq[0].length();
                if (sz < minimum) {
                    minimum = sz;
                }
                if (sz > maximum) {
                    maximum = sz;
                }
            }
        }
        // With no pairs, minLength stays Integer.MAX_VALUE, maxLength stays 0 and charSet is
        // empty, so translate returns 0 at once.
        minLength = minimum;
        maxLength = maximum;
    }

    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        // check if translation exists for the input at position index
        if (charSet.contains(input.charAt(index))) {
            int max = maxLength;
            // Near the end of the input the longest attempt is capped; e.g. keys up to 4 long at
            // index 8 of a 10-character input try lengths 2 down to minLength.
            if (index + maxLength > input.length()) {
                max = input.length() - index;
            }
            // implement greedy algorithm by trying maximum match first
            for (int i = max; i >= minLength; i--) {
                final CharSequence subSeq = input.subSequence(index, index + i);
                final String result = lookupMap.get(subSeq.toString());

                if (result != null) {
                    out.write(result);
                    return i;
                }
            }
        }
        return 0;
    }
}
