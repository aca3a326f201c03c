/*
 * Handles the result of leaving the Tencent room. On success and on failure alike it clears the
 * manager's isEnterTX flag and then calls vlsGoOut with the caller's callback, so the second exit
 * always runs.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.RoomManager;
import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Quitting the Tencent room entered beside a ZIYAN-line class: then the in-house engine is left.
 */
public class ZYQuitCallback implements ILiveCallBack {
    public final RoomManager manager;
    public final RoomManager.QuitCallback callback;

    public ZYQuitCallback(RoomManager manager, RoomManager.QuitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        manager.isEnterTX = 0;
        manager.vlsGoOut(callback);
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        // A failure is reported to the manager first, then the same exit path as on success runs.
        manager.onQuitRoomFailed(module, errCode, errMsg);
        manager.isEnterTX = 0;
        manager.vlsGoOut(callback);
    }
}
