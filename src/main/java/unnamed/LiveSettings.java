package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

/**
 * The live room's settings: the line that last gave video, the login token, how room audio plays
 * and the screen's dimming for eye protection.
 */
public class LiveSettings {

    /**
     * Both reads use the "user_config" file; the key names must match whatever writes them. When
     * nothing is stored, the default is returned.
     */
    public static String getSavedLine(Context context) {
        return context.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("vendor", "");
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("token", "");
    }

    /** Room audio as a call (true) or as media on the speaker (false). */
    public static void setAudioMode(Context context, boolean communication) {
        // The audio mode is set on the system AudioManager and stays after the room closes unless
        // it is set back.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(communication ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!communication);
    }

    /**
     * alpha runs from 0 to 1, with 1 fully opaque. It changes only this activity's window and
     * lasts until it is set again.
     */
    public static void setScreenAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().setAttributes(attributes);
    }
}
