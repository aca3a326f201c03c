package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The teacher's praise, for the class or for a student.
 */
public class PraisePopup extends LivePopupWindow {
    public PraisePopup(Context context, String message, String smallClassId, String accountId) {
        super(context, text(message));
    }

    /** The praise's words where the signal carries them, else the signal as it came. */
    static String text(String message) {
        try {
            JSONObject praise = new JSONObject(message);
            return praise.optString("content", message);
        } catch (JSONException e) {
            return message;
        }
    }
}
