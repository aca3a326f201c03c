// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.R2LDanmaku (served by no
// registry): a comment that scrolls from right to left.
package master.flame.danmaku.danmaku.model;

public class R2LDanmaku extends BaseDanmaku {
}
