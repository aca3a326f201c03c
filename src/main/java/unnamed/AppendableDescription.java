/*
 * Adapts Hamcrest's BaseDescription to write into any Appendable, by default a StringBuilder, so a
 * SelfDescribing object can be rendered as text. The static helpers build a fresh instance, let
 * the object describe itself into it, and read the text back through toString, which delegates to
 * the Appendable.
 */
package unnamed;

import org.hamcrest.BaseDescription;
import org.hamcrest.SelfDescribing;

import java.io.IOException;

public class AppendableDescription extends BaseDescription {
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
    public static String describe(SelfDescribing describable) {
        return toDescription(describable);
    }

    public static String toDescription(SelfDescribing describable) {
        BaseDescription description = new AppendableDescription();
        description.appendDescriptionOf(describable);
        return description.toString();
    }

    @Override
    public String toString() {
        return appendable.toString();
    }

    @Override
    public void append(char ch) {
        try {
            appendable.append(ch);
        } catch (IOException e) {
            // Appendable.append may throw IOException but BaseDescription's append methods declare
            // none, so the failure is rethrown unchecked.
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public void append(String str) {
        try {
            appendable.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }
}
