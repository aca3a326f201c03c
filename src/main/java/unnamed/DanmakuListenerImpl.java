package unnamed;

import android.text.Spanned;
import android.text.style.ImageSpan;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * Hears when a bullet comment is drawn and when it leaves: its avatar picture is dropped then.
 */
public class DanmakuListenerImpl extends BaseCacheStuffer.Proxy {
    public final DanmakuManager manager;

    public DanmakuListenerImpl(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
    }

    @Override
    public void releaseResource(BaseDanmaku danmaku) {
        // Only picture comments carry spans; plain text has nothing to release.
        if (danmaku.text instanceof Spanned) {
            for (ImageSpan span : ((Spanned) danmaku.text).getSpans(0, danmaku.text.length(), ImageSpan.class)) {
                // Clearing the callback stops the drawable from redrawing into a comment that has
                // left the screen.
                span.getDrawable().setCallback(null);
            }
        }
    }
}
