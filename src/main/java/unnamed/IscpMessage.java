/*
 * Copies the buffer's remaining bytes, decodes them as UTF-8 JSON, and fills the four fields with
 * optString and optLong.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The payload of a packet from the scoring socket: a JSON object with code, message, data and
 * time.
 */
public class IscpMessage {
    public String code;
    public String message;
    public String data;
    public long time;

    public static IscpMessage parse(ByteBuffer payload) {
        byte[] bytes = new byte[payload.remaining()];
        // This moves the buffer's position to its limit, so a second parse of the same buffer sees
        // no bytes.
        payload.get(bytes);
        IscpMessage message = new IscpMessage();
        // Never returns null: on bad JSON the error is logged and every field keeps its default
        // (null strings, time 0). Keys missing from valid JSON give "" and 0.
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            message.code = json.optString("code");
            message.message = json.optString("message");
            message.data = json.optString("data");
            message.time = json.optLong("time");
        } catch (JSONException e) {
            Logger.error("com.cyvonex.iscp.engine.internal.SocketWorker", "payload is no json");
        }
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
