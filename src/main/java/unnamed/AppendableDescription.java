package unnamed;

import java.io.IOException;

/**
 * Writes description text into an Appendable, which is a new StringBuilder by default.
 */
public class AppendableDescription extends AS {
    public final Appendable appendable;

    public AppendableDescription() {
        this(new StringBuilder());
    }

    public AppendableDescription(Appendable appendable) {
        this.appendable = appendable;
    }

    /**
     * Creates a description of the given object
     */
    public static String describe(GS describable) {
        return toDescription(describable);
    }

    public static String toDescription(GS describable) {
        // Uses the default StringBuilder, so toString returns the built text.
        AS description = new AppendableDescription();
        description.a(describable);
        return description.toString();
    }

    @Override
    public String toString() {
        // Returns the appendable's own text; for targets other than StringBuilder, this may not be
        // the written content.
        return appendable.toString();
    }

    @Override
    public void a(char ch) {
        try {
            appendable.append(ch);
        } catch (IOException e) {
            // a and b declare no checked exception, so IOException is rethrown unchecked with the
            // cause kept.
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public void b(String str) {
        try {
            appendable.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }
}
