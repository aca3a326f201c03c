// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.DanmakuFactory (served by no
// registry): makes a comment of a given type; null for a type it does not know.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.R2LDanmaku;

public class DanmakuFactory {
    public static final int TYPE_SCROLL_RL = 1;

    /**
     * Only type 1 yields a comment here. The library also builds the top, bottom, left-to-right
     * and special types.
     */
    public BaseDanmaku createDanmaku(int type) {
        return type == TYPE_SCROLL_RL ? new R2LDanmaku() : null;
    }
}
