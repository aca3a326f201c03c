/*
 * Measures and draws Spanned text through a StaticLayout cached on the node behind a
 * SoftReference, leaving other text to the parent renderer. measure sizes the node to the text's
 * desired width and stores the layout. draw reuses the stored layout unless it was reclaimed or
 * the update flag in node.offset is set. When rebuilding, it uses the desired width if the resize
 * flag is set and node.maxX otherwise. recycle and clearCache clear the reference so the layout
 * can be collected.
 */
package unnamed;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.lang.ref.SoftReference;

/**
 * A renderer that creates a {@link StaticLayout} and uses it by a {@link SoftReference}.
 */
public class TextLayoutRenderer extends TextRenderer2 {

    @Override
    public void measure(ViewNode node, TextPaint paint, boolean shouldBeFast) {
        CharSequence text = node.text;
        // Text that is not Spanned, null included, is measured by the parent renderer.
        if (!(text instanceof Spanned) || text == null) {
            super.measure(node, paint, shouldBeFast);
            return;
        }

        // The layout width is the widest line rounded up, e.g. 120.3 px becomes 121, so no line is
        // wrapped further.
        StaticLayout layout = new StaticLayout(text, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        node.maxX = layout.getWidth();
        node.maxY = layout.getHeight();
        node.payload = new SoftReference<StaticLayout>(layout);
    }

    @Override
    public void recycle(ViewNode node) {
        clearCache(node);
        super.recycle(node);
    }

    @Override
    public void draw(ViewNode node, String chunk, Canvas canvas, float x, float y, TextPaint paint, boolean shouldBeFast) {

        // Without a payload there is no cached layout, so the parent renderer draws.
        if (node.payload==null) {
            super.draw(node, chunk, canvas, x, y, paint, shouldBeFast);
            return;
        }

        @SuppressWarnings("unchecked")
        StaticLayout layout = ((SoftReference<StaticLayout>) node.payload).get();
        // flag bit 1: recalculate the size, flag bit 2: the text was updated
        boolean recalculate = (node.offset & 1) != 0;
        boolean text_update = (node.offset & 2) != 0;
        // A layout reclaimed by the garbage collector is rebuilt even when the update flag is
        // clear.
        if (text_update || layout == null) {
            if (text_update) {
                // Clearing the update flag before rebuilding lets the next draw reuse the new
                // layout.
                node.offset &= ~2;
            }
            CharSequence text = node.text;
            if (text == null) {
                return;
            }

            if (recalculate) {
                layout = new StaticLayout(text, paint, (int) Math.ceil(StaticLayout.getDesiredWidth(text, paint)), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                node.maxX = layout.getWidth();
                node.maxY = layout.getHeight();
                node.offset &= (~1);
            } else {
                // Without the resize flag the rebuilt layout keeps the width already in maxX,
                // truncated to int.
                layout = new StaticLayout(text, paint, (int) node.maxX, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            }
            node.payload = new SoftReference<StaticLayout>(layout);
        }

        // The canvas is moved only when both x and y are non-zero, shifted up by the paint's
        // ascent so y acts as a baseline; if either is 0 the layout draws at the canvas origin.
        boolean doTranslate = (x != 0 && y != 0);
        if (doTranslate) {
            canvas.save();
            canvas.translate(x, y+paint.ascent());
        }

        layout.draw(canvas);

        if (doTranslate) {
            canvas.restore();
        }

    }
    
    @Override
    public void releaseMemory() {
        super.releaseMemory();
        // A garbage collection is requested after the parent releases memory, so soft references
        // can be cleared.
        System.gc();
    }

    @Override
    public void clearCache(ViewNode node) {
        super.clearCache(node);
        Object container = node.payload;
        // If the payload stays set after this, a later draw finds the reference empty and rebuilds
        // the layout.
        if (container instanceof SoftReference<?>) {
            ((SoftReference<?>)container).clear();
        }
    }
    
}
