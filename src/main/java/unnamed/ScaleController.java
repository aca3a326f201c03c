package unnamed;

/**
 * Scales pages: refreshes, selects a page by index and sets the scale or the value.
 */
public interface ScaleController {
    void refresh();

    void selectIndex(int index);

    void setScale(float scale);

    void setValue(float value);

    /**
     * Told of each page event.
     */
    interface ScaleCallback {
        /**
         * Called once for each page event, with its Page.
         */
        void onPage(Page page);
    }
}
