/*
 * Builds the live-class and playback page addresses by appending the two ids, a fixed app version,
 * manufacturer, OS release and SDK level as query parameters.
 */
package unnamed;

import android.os.Build;

public class PlaybackUrlBuilder {
    // 直播回放的url  vn应用版本号 mod手机型号
    public String buildPlaybackUrl(String cid, String classId) {
        // Values are concatenated without URL encoding, and manufacturer and release run together;
        // for example, Xyz with release 13 gives mod=Xyz13.
        return "https://www.live-class.example/tvshow/playback/?" + "cid=" + cid + "&onlineClassId=" +
                classId + "&vn=1.2.8.0" +
                "&mod=" + Build.MANUFACTURER + Build.VERSION.RELEASE + "&ovc=" + Build.VERSION.SDK_INT;
    }
    // 直播课堂的url
    public String buildClassUrl(String cid, String classId) {
        return "https://www.live-class.example/tvshow/?" + "cid=" + cid + "&onlineClassId=" +
                classId + "&vn=1.2.8.0" +
                "&mod=" + Build.MANUFACTURER + Build.VERSION.RELEASE + "&ovc=" + Build.VERSION.SDK_INT;
    }
}
