package unnamed;

import android.text.Layout;

/**
 * Style object for text. Unset properties can be taken over from another style by
 * calling {@link #inheritFrom(TextStyle)}.
 */
public final class TextStyle {

    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    /**
     * Tri-state: -1 unset, 0 off, 1 on. Underline uses 2 for on, so it ORs cleanly with
     * linethrough in getStyleFlags.
     */
    public int linethrough = -1;
    public int underline = -1;
    public String fontFamily;
    public int bold = -1;
    public int italic = -1;
    public Layout.Alignment textAlignment;
    /**
     * 0 means unset.
     */
    public float fontSize;
    public int rubyPosition = -1;
    /**
     * While parent is non-null, the font color, bold, italic, linethrough, underline and font
     * family setters fail their state check.
     */
    public TextStyle parent;
    public String linkUri;

    public TextStyle() {

    }

    /**
     * @return font family, specified by a string e.g. "sans-serif"
     */
    public String getFontFamily() {
        return fontFamily;
    }

    /**
     * Inherits unset properties from
     * specified {@code ancestor}.
     *
     * @param ancestor style to inherit from.
     * @return this style.
     */
    public TextStyle inheritFrom(TextStyle ancestor) {
        // Background color is inherited too.
        return inheritFrom(ancestor, true);
    }

    /**
     * Inherits unset properties from
     * specified {@code ancestor}.
     *
     * @param ancestor style to inherit from.
     * @param inheritBackground flag indicating whether to inherit background color of ancestor.
     * @return this style.
     */
    public final TextStyle inheritFrom(TextStyle ancestor, boolean inheritBackground) {
        // A null ancestor leaves this style unchanged. Only unset properties are copied, and
        // linkUri is never copied.
        if (ancestor != null) {
            if (!hasFontColor && ancestor.hasFontColor) {
                // Goes through setFontColor, so it fails when parent is set.
                setFontColor(ancestor.fontColor);
            }
            if (linethrough == -1) {
                linethrough = ancestor.linethrough;
            }
            if (underline == -1) {
                underline = ancestor.underline;
            }
            if (fontFamily == null) {
                fontFamily = ancestor.fontFamily;
            }
            if (bold == -1) {
                bold = ancestor.bold;
            }
            if (italic == -1) {
                italic = ancestor.italic;
            }
            if (textAlignment == null) {
                textAlignment = ancestor.textAlignment;
            }
            if (rubyPosition == -1) {
                rubyPosition = ancestor.rubyPosition;
            }
            if (fontSize == 0) {
                fontSize = ancestor.fontSize;
            }
            // Background is skipped when inheritBackground is false.
            if (inheritBackground && !hasBackgroundColor && ancestor.hasBackgroundColor) {
                setBackgroundColor(ancestor.backgroundColor);
            }


        }
        return this;
    }

    /**
     * Returns the font color; throws if it has not been set.
     */
    public int getFontColor() {
        // Throws instead of returning 0, since 0 is itself a valid color.
        if (!hasFontColor) {
            throw new IllegalStateException("Font color has not been defined.");
        }
        return fontColor;
    }

    /**
     * Sets the font color.
     *
     * @param fontColor color of text.
     * @return this style.
     */
    public TextStyle setFontColor(int fontColor) {
        Preconditions2.checkState(parent == null);
        this.fontColor = fontColor;
        hasFontColor = true;
        return this;
    }

    /**
     * @return true if font color is set explicitly. False otherwise.
     */
    public boolean hasFontColorSet() {
        return hasFontColor;
    }

    /**
     * Returns the background color; throws if it has not been set.
     */
    public int getBackgroundColor() {
        if (!hasBackgroundColor) {
            throw new IllegalStateException("Background color has not been defined.");
        }
        return backgroundColor;
    }

    /**
     * Sets the background color.
     *
     * @param backgroundColor color of the background, including alpha component.
     * @return this style.
     */
    public TextStyle setBackgroundColor(int backgroundColor) {
        // Unlike setFontColor, this has no parent check.
        this.backgroundColor = backgroundColor;
        hasBackgroundColor = true;
        return this;
    }

    /**
     * @return true if background color is set explicitly. False otherwise.
     */
    public boolean hasBackgroundColorSet() {
        return hasBackgroundColor;
    }

    /**
     * Bitwise OR of the linethrough and underline flags, or {@code -1} when neither is set.
     */
    public int getStyleFlags() {
        if (linethrough == -1 && underline == -1) {
            return -1;
        }
        // Unset flags count as 0. For example, linethrough 1 and underline 2 give 3; linethrough 0
        // with underline unset gives 0.
        return (linethrough == -1 ? 0 : linethrough) | (underline == -1 ? 0 : underline);
    }

    /**
     * @return {@code true} only when bold is set on.
     */
    public boolean isBold() {
        // Unset (-1) counts as not bold.
        return bold == 1;
    }

    /**
     * Sets the font bold.
     *
     * @param bold true if bold. False otherwise.
     * @return this style.
     */
    public TextStyle setBold(boolean bold) {
        Preconditions2.checkState(parent == null);
        this.bold = bold ? 1 : 0;
        return this;
    }

    /**
     * @return {@code true} only when italic is set on.
     */
    public boolean isItalic() {
        return italic == 1;
    }

    public int getRubyPosition() {
        return rubyPosition;
    }

    public String getLinkUri() {
        return linkUri;
    }

    /**
     * @return text alignment.
     */
    public Layout.Alignment getTextAlignment() {
        return textAlignment;
    }

    /**
     * @return this style.
     */
    public TextStyle setRubyPosition(int position) {
        // Passing -1 marks it unset again, so inheritFrom will replace it.
        this.rubyPosition = position;
        return this;
    }

    /**
     * Sets the italic.
     *
     * @param italic true if italic. False otherwise.
     * @return this style.
     */
    public TextStyle setItalic(boolean italic) {
        Preconditions2.checkState(parent == null);
        this.italic = italic ? 1 : 0;
        return this;
    }

    /**
     * Sets the linethrough.
     *
     * @param linethrough true if linethrough. False otherwise.
     * @return this style.
     */
    public TextStyle setLinethrough(boolean linethrough) {
        Preconditions2.checkState(parent == null);
        this.linethrough = linethrough ? 1 : 0;
        return this;
    }

    /**
     * Sets the underline.
     *
     * @param underline true if underline. False otherwise.
     * @return this style.
     */
    public TextStyle setUnderline(boolean underline) {
        Preconditions2.checkState(parent == null);
        // Uses 2 rather than 1 to keep the underline bit apart from linethrough.
        this.underline = underline ? 2 : 0;
        return this;
    }

    /**
     * Sets the fontFamily.
     *
     * @param fontFamily fontFamily.
     * @return this style.
     */
    public TextStyle setFontFamily(String fontFamily) {
        Preconditions2.checkState(parent == null);
        this.fontFamily = fontFamily;
        return this;
    }

    public TextStyle setLinkUri(String linkUri) {
        this.linkUri = linkUri;
        return this;
    }

    public TextStyle setTextAlignment(Layout.Alignment textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    public float getFontSize() {
        return fontSize;
    }

    public TextStyle setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

}
