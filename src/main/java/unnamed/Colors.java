/*
 * Static, shared color state: an opaque alpha of 0xFF and a current color.
 */
package unnamed;

public class Colors
{
    public static int DEFAULT_ALPHA = 0xFF;
    public static int currentColor;
}
