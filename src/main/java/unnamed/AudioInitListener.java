/*
 * Receives the room SDK's audio-initialization-completed callback and only writes an info log line
 * through Logger2, while holding a TXRoomHelper reference.
 */
package unnamed;

import com.tencent.ilivesdk.core.ILiveRoomOption;

public class AudioInitListener implements ILiveRoomOption.onAudioInitCompletedListener {
    public final TXRoomHelper owner;

    public AudioInitListener(TXRoomHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioInitCompleted() {
        Logger2.logInfo("腾讯音频 完成");
    }
}
