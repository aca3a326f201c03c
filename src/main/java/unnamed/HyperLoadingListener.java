/*
 * Two no-argument callbacks that signal when loading starts and when it stops.
 */
package unnamed;

public interface HyperLoadingListener {
    void onStart();
    void onStop();
}
