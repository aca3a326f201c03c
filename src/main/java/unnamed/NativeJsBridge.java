package unnamed;

/**
 * A sender of native events to a page's JavaScript.
 */
public interface NativeJsBridge {
}
