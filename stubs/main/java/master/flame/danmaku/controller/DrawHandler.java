// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawHandler (served by no
// registry): only the callback a danmaku view reports through.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DrawHandler {

    public interface Callback {

        /** The view has read its first comments and can start. */
        void prepared();

        void danmakuShown(BaseDanmaku danmaku);

        /** Nothing is on screen and nothing is waiting. */
        void drawingFinished();
    }
}
