package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Sound of a spoken-answer page: the original and the student's recording play loud, through the
 * speaker, even while the live room holds the audio in call mode.
 */
public final class AppUtils {

    public static void setLoading(Activity activity, boolean loud) {
        if (activity == null) return;
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(loud);
    }
}
