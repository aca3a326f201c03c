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

    /** The praise's words: the class's name for a class praised, else the student's. */
    static String text(String message) {
        try {
            JSONObject praise = new JSONObject(message);
            // e.g. {"type":"praiseClass","className":"A"} gives 老师表扬了A; a missing field gives an
            // empty name, not an exception.
            return "老师表扬了" + praise.optString("praiseClass".equals(praise.optString("type")) ? "className" : "uname");
        } catch (JSONException e) {
            // A message that is not JSON is shown as it came.
            return message;
        }
    }
}
