package unnamed;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

/**
 * Helper {@link CharEscaper} instance that will delegate to an <b>ordered</b> list of {@link CharEscaper}
 * decorating objects until an escape sequence is found to escape the current character entry.
 *
 */
@Deprecated
public class CompositeTranslator extends CharSequenceTranslator
{
    public final CharSequenceTranslator[] translators;
    
    public CompositeTranslator(CharSequenceTranslator... translators) {
        this.translators = copyArray(translators);
    }
    
    /**
     * The first escaper that consumes characters wins, so their order matters.
     */
    @Override
    public int translate(CharSequence csq, int index, Writer out) throws IOException {
        
        for (CharSequenceTranslator translator : translators) {
            int consumedCount = translator.translate(csq, index, out);
            
            if (consumedCount != 0) {
                //Once an escape sequence is written we can just return the count of consumed characters
                return consumedCount;
            }
        }
        
        //No escape sequence found so we just return zero which will push the input pointer forward by one character
        return 0;
    }
    
    public final CharSequenceTranslator[] copyArray(CharSequenceTranslator[] translators) {
        // With a null array, translators stays null and translate would throw.
        if (translators == null) {
            return null;
        }
        return translators.clone();
    }
}
