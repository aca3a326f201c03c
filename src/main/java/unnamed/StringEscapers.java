package unnamed;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import org.apache.commons.lang3.text.translate.EntityArrays;
import org.apache.commons.lang3.text.translate.NumericEntityUnescaper;
import org.apache.commons.lang3.text.translate.OctalUnescaper;
import org.apache.commons.lang3.text.translate.UnicodeEscaper;
import org.apache.commons.lang3.text.translate.UnicodeUnescaper;

/**
 * The escapers are built once at class load and shared. Within each composite, translators run in
 * the listed order.
 */
@Deprecated
public class StringEscapers
{
	/**
	 * Escapes a String for use in Java source.
	 *
	 * <p><b>Example:</b></p>
	 *
	 * <p>
	 * Input string:<br/>
	 * {@code He didn't say, "Stop!"}
	 * </p>
	 *
	 * <p>
	 * Output string:<br/>
	 * {@code He didn't say, \"Stop!\"}
	 * </p>
	 */
	public static final CharSequenceTranslator JAVA_ESCAPE = new LookupTranslator(

			new String[][] {
					{"\"", "\\\""},
					{"\\", "\\\\"},
			}

	).with(

			new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE())

	).with(

			UnicodeEscaper.outsideOf(32, 127)
	);


	/** Unescapes Java string literals. */
	public static final CharSequenceTranslator UNESCAPE_JAVA = new CompositeTranslator(
			new OctalUnescaper(),
			new UnicodeUnescaper(),
			new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_UNESCAPE()),
			new LookupTranslator(new String[][] {
					{"\\\\",  "\\"}, {"\\\"",  "\""},
					{"\\'",  "'"}, {"\\",    ""}
			})

	);



	/**
	 * This is the same instance as UNESCAPE_JAVA, not a copy.
	 */
	public static final CharSequenceTranslator UNESCAPE_JAVA_ALT1 = UNESCAPE_JAVA;


	/**
	 * It must stay below the field it aliases, since a forward reference here will not compile.
	 */
	public static final CharSequenceTranslator UNESCAPE_JAVA_ALT2 = UNESCAPE_JAVA_ALT1;


	/** Unescapes HTML entities. */
	public static final CharSequenceTranslator UNESCAPE_HTML = new CompositeTranslator(
			new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
			new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE()),
			new NumericEntityUnescaper()
	);

	/** Unescapes HTML entities, including the extended set. */
	public static final CharSequenceTranslator UNESCAPE_HTML_EXT = new CompositeTranslator(
			new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
			new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE()),
			new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE()),
			new NumericEntityUnescaper()
	);

	/** Unescapes XML entities. */
	public static final CharSequenceTranslator UNESCAPE_XML = new CompositeTranslator(

			new LookupTranslator(EntityArrays.BASIC_UNESCAPE()),
			new LookupTranslator(EntityArrays.APOS_UNESCAPE()),
			new NumericEntityUnescaper()

	);

	/**
	 * Escapes a String for use in JavaScript.
	 *
	 * <p><b>Example:</b></p>
	 *
	 * <p>
	 * Input string:<br/>
	 * {@code He didn't say, "Stop!"}
	 * </p>
	 *
	 * <p>
	 * Output string:<br/>
	 * {@code He didn\'t say, \"Stop!\"}
	 * </p>
	 */
	public static final CharSequenceTranslator JAVASCRIPT_ESCAPE = new CompositeTranslator(

			new LookupTranslator(new String[][] {
					{"\'", "\\\'"},
					{"\"", "\\\""},
					{"\\",  "\\\\"},
					{"/",  "\\/"},
			}),

			new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE()),

			UnicodeEscaper.outsideOf(32, 127)

	);

	/** Escapes a String for use in JSON. */
	public static final CharSequenceTranslator JSON_ESCAPE = new CompositeTranslator(

			new LookupTranslator(new String[][] {
					{"\"", "\\\""}, {"\\",  "\\\\"}, {"/",  "\\/"},
			}),

			new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE()),

			UnicodeEscaper.outsideOf(32, 127)

	);
	/**
	 * Applies only the basic and apostrophe entity escapes, with no numeric or Unicode escaping.
	 */
	@Deprecated
	public static final CharSequenceTranslator LEGACY_ESCAPE = new CompositeTranslator(

			new LookupTranslator(EntityArrays.BASIC_ESCAPE()),
			new LookupTranslator(EntityArrays.APOS_ESCAPE())

	);


}
