/*
 * Scale callback that selects its fixed construction-time index on the controller whenever a page
 * is reported, whatever page arrives.
 */
package unnamed;

public class ClickIndexListener implements ScaleController.ScaleCallback {

    public final ScaleController scaleController;
    public final int index;

    public ClickIndexListener(ScaleController scaleController, int index) {
        this.scaleController = scaleController;
        this.index = index;
    }

    @Override
    public void onPage(Page target) {
        scaleController.selectIndex(index);
    }
}
