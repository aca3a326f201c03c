package unnamed;

import com.cyvonex.libs.hyper.translate.NumericEntityUnescaper;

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
	public static final CharEscaper JAVA_ESCAPE = new LookupTranslator(

			new String[][] {
					{"\"", "\\\""},
					{"\\", "\\\\"},
			}

	).with(

			new LookupTranslator(EntityArrays.javaCtrlCharsEscape())

	).with(

			UnicodeEscaper.outsideOf(32, 127)
	);


	/** Unescapes Java string literals. */
	public static final CharEscaper UNESCAPE_JAVA = new CompositeTranslator(
			new OctalUnescaper(),
			new UnicodeUnescaper(),
			new LookupTranslator(EntityArrays.javaCtrlCharsUnescape()),
			new LookupTranslator(new String[][] {
					{"\\\\",  "\\"}, {"\\\"",  "\""},
					{"\\'",  "'"}, {"\\",    ""}
			})

	);



	/**
	 * This is the same instance as UNESCAPE_JAVA, not a copy.
	 */
	public static final CharEscaper UNESCAPE_JAVA_ALT1 = UNESCAPE_JAVA;


	/**
	 * It must stay below the field it aliases, since a forward reference here will not compile.
	 */
	public static final CharEscaper UNESCAPE_JAVA_ALT2 = UNESCAPE_JAVA_ALT1;


	/** Unescapes HTML entities. */
	public static final CharEscaper UNESCAPE_HTML = new CompositeTranslator(
			new LookupTranslator(EntityArrays.basicUnescape()),
			new LookupTranslator(EntityArrays.isoUnescape()),
			new NumericEntityUnescaper()
	);

	/** Unescapes HTML entities, including the extended set. */
	public static final CharEscaper UNESCAPE_HTML_EXT = new CompositeTranslator(
			new LookupTranslator(EntityArrays.basicUnescape()),
			new LookupTranslator(EntityArrays.isoUnescape()),
			new LookupTranslator(EntityArrays.htmlExtendedUnescape()),
			new NumericEntityUnescaper()
	);

	/** Unescapes XML entities. */
	public static final CharEscaper UNESCAPE_XML = new CompositeTranslator(

			new LookupTranslator(EntityArrays.basicUnescape()),
			new LookupTranslator(EntityArrays.aposUnescape()),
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
	public static final CharEscaper JAVASCRIPT_ESCAPE = new CompositeTranslator(

			new LookupTranslator(new String[][] {
					{"\'", "\\\'"},
					{"\"", "\\\""},
					{"\\",  "\\\\"},
					{"/",  "\\/"},
			}),

			new LookupTranslator(EntityArrays.javaCtrlCharsEscape()),

			UnicodeEscaper.outsideOf(32, 127)

	);

	/** Escapes a String for use in JSON. */
	public static final CharEscaper JSON_ESCAPE = new CompositeTranslator(

			new LookupTranslator(new String[][] {
					{"\"", "\\\""}, {"\\",  "\\\\"}, {"/",  "\\/"},
			}),

			new LookupTranslator(EntityArrays.javaCtrlCharsEscape()),

			UnicodeEscaper.outsideOf(32, 127)

	);
	/**
	 * Applies only the basic and apostrophe entity escapes, with no numeric or Unicode escaping.
	 */
	@Deprecated
	public static final CharEscaper LEGACY_ESCAPE = new CompositeTranslator(

			new LookupTranslator(EntityArrays.basicEscape()),
			new LookupTranslator(EntityArrays.aposEscape())

	);


}
