/*
 * Adapts the scale callback so that each page notification refreshes the held scale controller.
 */
package unnamed;

public class CallbackAdapter implements ScaleController.ScaleCallback {
  public final ScaleController scaleController;

  public CallbackAdapter(ScaleController scaleController) {
    this.scaleController = scaleController;
  }

  @Override
  public void onPage(Page page) {
    scaleController.refresh();
  }
}
