/*
 * Passes each click on a ViewNode to the listener with true and a null third argument, then always
 * returns 0.
 */
package unnamed;

public class SpanClickHandler extends ViewNodeHandlers.ClickHandlerBase<ViewNode> {

    public final ClickDispatcher.ClickListener listener;

    public SpanClickHandler(ClickDispatcher.ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int onClick(ViewNode node) {
        listener.onClick(true, node, null);
        return 0;
    }


}
