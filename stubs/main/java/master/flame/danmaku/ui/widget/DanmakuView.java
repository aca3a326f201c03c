// Stand-in for DanmakuFlameMaster's master.flame.danmaku.ui.widget.DanmakuView (served by no
// registry). It draws nothing, but keeps the play timeline: prepare() reads the parser's comments and
// reports prepared(); once started, each comment comes on screen when the timeline reaches its time
// (measured by the context's cache stuffer, its proxy told first) and leaves after its stay
// (3.8 s times the speed factor), with danmakuShown() and, when the screen empties with nothing
// waiting, drawingFinished(). pause() stops the timeline and resume() goes on; release() drops all.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long BASE_DURATION = 3800;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> waiting = new ArrayList<>();
    private final List<BaseDanmaku> onScreen = new ArrayList<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private DanmakuContext context;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean drawingCache;
    private long baseTime;
    private long resumedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Only stored here, and nothing in this stub reads it; in the library this flag chooses
     * whether the draw task draws comments through its cache.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        IDanmakus first = parser == null ? null : parser.getDanmakus();
        if (first != null) {
            waiting.addAll(first.getCollection());
        }
        handler.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        baseTime = position;
        resumedAt = SystemClock.uptimeMillis();
        started = true;
        paused = false;
        schedule();
    }

    public long getCurrentTime() {
        return started && !paused ? baseTime + SystemClock.uptimeMillis() - resumedAt : baseTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        waiting.add(danmaku);
        if (started && !paused) {
            schedule();
        }
    }

    public void pause() {
        if (started && !paused) {
            baseTime = getCurrentTime();
            paused = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            schedule();
        }
    }

    /**
     * This stub only changes the view's own visibility; the library's show() and hide() leave the
     * view visible and tell its draw handler to draw or hide the comments, keeping the timeline
     * going.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        waiting.clear();
        onScreen.clear();
        started = false;
        prepared = false;
        callback = null;
    }

    private long stay() {
        return (long) (BASE_DURATION * (context == null ? 1f : context.scrollSpeedFactor));
    }

    /** Posts the next step of the timeline: the nearest arrival or departure. */
    private void schedule() {
        handler.removeCallbacksAndMessages(null);
        long now = getCurrentTime();
        long next = Long.MAX_VALUE;
        for (BaseDanmaku d : waiting) {
            next = Math.min(next, d.getTime());
        }
        for (BaseDanmaku d : onScreen) {
            next = Math.min(next, d.getTime() + stay());
        }
        if (next != Long.MAX_VALUE) {
            handler.postDelayed(this::step, Math.max(0, next - now));
        }
    }

    private void step() {
        long now = getCurrentTime();
        boolean left = false;
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            BaseDanmaku d = onScreen.get(i);
            if (d.getTime() + stay() <= now) {
                onScreen.remove(i);
                left = true;
                if (context != null && context.cacheStufferProxy != null) {
                    context.cacheStufferProxy.releaseResource(d);
                }
            }
        }
        for (int i = 0; i < waiting.size(); i++) {
            BaseDanmaku d = waiting.get(i);
            if (d.getTime() > now) {
                continue;
            }
            waiting.remove(i--);
            int limit = context == null ? -1 : context.maximumVisibleSizeInScreen;
            if (limit > 0 && onScreen.size() >= limit) {
                continue;
            }
            show(d);
        }
        if (left && onScreen.isEmpty() && waiting.isEmpty() && callback != null) {
            callback.drawingFinished();
        }
        schedule();
    }

    private void show(BaseDanmaku d) {
        if (context != null) {
            if (context.cacheStufferProxy != null) {
                context.cacheStufferProxy.prepareDrawing(d, false);
            }
            if (d.textSize > 0) {
                paint.setTextSize(d.textSize * context.scaleTextSize);
            }
            context.cacheStuffer.measure(d, paint, false);
        }
        onScreen.add(d);
        if (callback != null) {
            callback.danmakuShown(d);
        }
    }
}
