package unnamed;

import android.media.MediaPlayer;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.fengxiao.app.H5AndNative.ClassRoomModule;

import org.json.JSONObject;

/**
 * Answers the classroom page's audio test once the test sound has played to its end.
 */
public class AudioTestCallback implements MediaPlayer.OnCompletionListener {
    public final ClassRoomModule module;
    public final JSCallback callback;

    public AudioTestCallback(ClassRoomModule module, JSCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Code 200 with an empty JSON object tells the page that the test sound played to its end.
        callback.invoke(new JsResult2(200, new JSONObject()));
    }
}
