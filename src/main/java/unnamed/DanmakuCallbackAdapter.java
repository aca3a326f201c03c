/*
 * Passes a drawing task's events on to a DanmakuHandler. Finish and shown events go to the
 * handler's callback when one is set. Ready and complete events change the handler's state, and
 * complete also runs the given runnable. Time-sync events either render at once or post message 11
 * to the handler, to fire when the item is due.
 */
package unnamed;

public class DanmakuCallbackAdapter implements DrawTask.DanmakuEventListener {
    public final DanmakuHandler owner;
    public final Runnable runnable;

    public DanmakuCallbackAdapter(DanmakuHandler handler, Runnable r) {
        this.owner = handler;
        this.runnable = r;
    }

    @Override
    public void onDrawingFinished() {
        if (DanmakuHandler.getCallback(owner) != null) {
            DanmakuHandler.getCallback(owner).drawingFinished();
        }
    }

    @Override
    public void onDanmakuShown(ViewNode danmaku) {
        if (DanmakuHandler.getCallback(owner) != null) {
            DanmakuHandler.getCallback(owner).danmakuShown(danmaku);
        }

    }

    @Override
    public void onDanmakuReady() {
        DanmakuHandler.markReady(owner);
    }

    @Override
    public void onSyncTime(ViewNode danmaku) {
        if (!danmaku.isBeyondInterval()) {
            long timeOffset = danmaku.getTime() - owner.getCurrentTime();
            // Example with an interval of 100: an item due 40 ahead renders at once if the handler
            // is frozen or has a pending draw. Otherwise message 11 is posted with a delay of 40.
            if (timeOffset < DanmakuHandler.getConfig(owner).options.interval && (DanmakuHandler.isFrozen(owner) || DanmakuHandler.getDrawState(owner).pending)) {
                DanmakuHandler.renderNow(owner);
            } else {
                // Nothing is scheduled for an item that is already due (offset zero or less) or is
                // due further ahead than the interval.
                if (timeOffset > 0L && timeOffset <= DanmakuHandler.getConfig(owner).options.interval) {
                    owner.sendEmptyMessageDelayed(11, timeOffset);
                }

            }
        }
    }

    @Override
    public void onComplete() {
        DanmakuHandler.markComplete(owner);
        // The runnable runs only after the handler has been marked complete.
        this.runnable.run();
    }
}
