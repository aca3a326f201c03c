package unnamed;

/**
 * The configuration an item is built with.
 */
public class Config2 {
}
