package unnamed;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public abstract class CodePointEscaper extends CharSequenceTranslator {
  @Override
  public final int translate(CharSequence csq, int index, Writer out) throws IOException {
    // Returns 1 if the code point was written and 0 if it was not.
    return escapeCodePoint(Character.codePointAt(csq, index), out) ? 1 : 0;
  }

  // Return true if writing was done; false otherwise.
  public abstract boolean escapeCodePoint(int cp, Writer out) throws IOException;
}
