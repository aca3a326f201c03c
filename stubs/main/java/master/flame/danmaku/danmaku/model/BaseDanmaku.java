// Stand-in for DanmakuFlameMaster's master.flame.danmaku.danmaku.model.BaseDanmaku, in the form of the
// edited copy the app was built against (it adds isThreeScreen and counts lines as a number); the
// library is served by no registry. One comment on the timeline: its text, look and measured size.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    public CharSequence text;
    public int textColor;
    public float textSize = -1;
    public int borderColor;
    public int alpha = 255;
    public int borderAlpha = 255;
    public byte priority;
    public boolean isLive;
    public boolean isThreeScreen;
    public int lines;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
