package unnamed;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.fengxiao.app.H5AndNative.ClassRoomModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when the page's network test time is up: stops the download and answers the page with the
 * bytes it read ("size") and the speed in bytes per second ("speed").
 */
public class NetworkTestTask implements Runnable {
    public final ClassRoomModule module;
    public final TimedTask task;
    public final JSCallback callback;

    public NetworkTestTask(ClassRoomModule module, TimedTask task, JSCallback callback) {
        this.module = module;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The download is cancelled before its size is read, so the reported numbers stop at the
        // limit.
        task.task.cancel(true);
        long size = task.getElapsedSeconds();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("size", size);
            // Math.max keeps a zero limit from dividing by zero; e.g. size 500000 and limit 5 give
            // speed 100000.
            jsonObject.put("speed", size / Math.max(task.limit, 1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.invoke(new JsResult2(200, jsonObject));
    }
}
