/*
 * Logs a line when the room's audio initialization completes; the stored owner helper is not used
 * by the callback.
 */
package unnamed;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class AudioInitListener2 implements ILiveRoomOption.onAudioInitCompletedListener {

    public final TXRoomHelper owner;

    public AudioInitListener2(TXRoomHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioInitCompleted() {
        Logger2.logInfo("audioInitCompletedListener");
    }
}
