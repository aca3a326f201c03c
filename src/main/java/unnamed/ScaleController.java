package unnamed;

/**
 * Scales pages: refreshes, selects a page by index and sets the scale.
 */
public interface ScaleController {
    void refresh();

    void selectIndex(int index);

    void setScale(float scale);

    /**
     * Told of each page event.
     */
    interface ScaleCallback {
        void onPage(Page page);
    }
}
