/*
 * On each page callback, applies the scale value captured at construction to the controller,
 * ignoring the page event itself.
 */
package unnamed;

public class ScaleCallbackAdapter implements ScaleController.ScaleCallback {

  public final ScaleController scaleController;
  public final float scaleX;

  public ScaleCallbackAdapter(final ScaleController scaleController, final float scaleX) {
    this.scaleController = scaleController;
    this.scaleX = scaleX;
  }

  @Override
  public void onPage(Page event) {
    scaleController.setScale(scaleX);
  }
}
