package unnamed;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * A live room's bullet comments start from none: they come while the class runs.
 */
public class PrepareCallback extends BaseDanmakuParser {
    public final DanmakuManager manager;

    public PrepareCallback(DanmakuManager manager) {
        this.manager = manager;
    }

    @Override
    protected IDanmakus parse() {
        // Nothing is loaded up front; every comment is added as it arrives.
        return new Danmakus();
    }
}
