/*
 * Refreshes the session and then logs a received message. Before logging, it copies the message's
 * fx_id into log_fx_id; org.json's put writes this into the same object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveMessageTask implements Runnable {

    public final MessageReceiver host;
    public final JSONObject message;

    public ReceiveMessageTask(MessageReceiver host, JSONObject message) {

        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        ContextHolder.getInstance().getSession().refresh(host.context);
        try {
            // optString yields an empty string when fx_id is absent.
            SensorsTracker.trackAndroidLogWithMessage("receive-message", false, message.put("log_fx_id", message.optString("fx_id")), host.context);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
