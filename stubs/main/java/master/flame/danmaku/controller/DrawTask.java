// Stand-in for DanmakuFlameMaster's master.flame.danmaku.controller.DrawTask (served by no registry):
// the draw engine, which is not rebuilt (the DanmakuView stand-in draws nothing). Only its answer to a
// settings change is here: it keeps no render caches, so a change of any named setting is taken at
// once; a change under no tag is not.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DrawTask {

    public boolean onDanmakuConfigChanged(DanmakuContext config, DanmakuContext.DanmakuConfigTag tag, Object... values) {
        return tag != null;
    }
}
