/*
 * Draw-handler callback for the manager's danmaku view. Once the view reports prepared, it starts
 * that view, and it logs the text of each comment as it is shown.
 */
package unnamed;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

/**
 * Starts the bullet comments once their view is prepared.
 */
public class DanmakuCallback implements DrawHandler.Callback {
    public final DanmakuManager manager;

    public DanmakuCallback(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    public void prepared() {
        // By the time the view is prepared, the manager's view may already be null; nothing is
        // started then.
        if (manager.danmakuView != null) {
            manager.danmakuView.start();
        }
    }

    @Override
    public void danmakuShown(BaseDanmaku danmaku) {
        Logger2.logInfo("danmaku shown: " + danmaku.text);
    }

    @Override
    public void drawingFinished() {
    }
}
