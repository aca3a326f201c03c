package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Subclasses measure, lay out and render nodes. Change and removal notices are skipped while no
 * listener is set.
 */
public abstract class TextRenderer {
    public RenderListener listener;


    public void notifyChanged(ViewNode viewNode, boolean invalidate) {
        if (listener != null) {
            listener.onChanged(viewNode, invalidate);
        }
    }


    public void notifyRemoved(ViewNode viewNode) {
        if (listener != null) {
            listener.onRemoved(viewNode);
        }

    }

    public abstract void measure();


    public abstract void layout(ViewNode root, TextPaint paint, boolean forceLayout);


    public abstract void render(ViewNode root, Canvas canvas, float offsetX, float offsetY, boolean first,
                              ViewPainter.Callback callback);

    /**
     * Draws the span held by the node, if any.
     *
     * @param viewNode the view node
     * @param canvas   the canvas
     * @param offsetX  x offset
     * @param offsetY  y offset
     * @param paint    the {@link Paint} instance
     * @param tp       the {@link TextPaint} instance
     * @return true if the span was drawn
     */
    public boolean drawSpan(ViewNode viewNode, Canvas canvas, float offsetX, float offsetY, Paint paint,
                               TextPaint tp) {
        SpanHolder holder = viewNode.getHolder();
        // Returns false when the node has no holder or the holder yields no span; otherwise the
        // span's own draw result is returned.
        SpanDrawable span = holder == null ? null : (SpanDrawable) holder.get();
        if (span == null) {
            return false;
        }

        return span.draw(canvas, offsetX, offsetY, paint);
    }

    /**
     * Does nothing by default.
     *
     * @param node The {@link ViewNode}
     */
    public void onSpanHit(ViewNode node) {
    }

    /**
     * Listener notified of changes in the renderer state.
     */
    public static abstract class RenderListener {
        /**
         * The node has changed.
         *
         * @param node       the ViewNode that has changed
         * @param invalidate the flag passed by the renderer
         */
        public abstract void onChanged(ViewNode node, boolean invalidate);

        /**
         * The specified node has been removed.
         *
         * @param node the ViewNode that has been removed
         */
        public abstract void onRemoved(ViewNode node);
    }

    /**
     * Set the specified {@link RenderListener}.
     *
     * @param listener the listener
     */
    public void setListener(final RenderListener listener) {
        // Only one listener is held. A new one replaces the old, and null turns notifications off.
        this.listener = listener;
    }
}
