package unnamed;

import com.cyvonex.fengxiao.app.live.RoomManager;
import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Quitting the Tencent room of a TX-line class: the room counts as left either way, and the
 * caller goes on (unless quitRoom already did, having found no room entered).
 */
public class TXQuitCallback implements ILiveCallBack {
    public final RoomManager manager;
    public final RoomManager.QuitCallback callback;

    public TXQuitCallback(RoomManager manager, RoomManager.QuitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * Success and failure both end in complete, so the room counts as left either way.
     */
    @Override
    public void onSuccess(Object data) {
        manager.onQuitRoomSuccess();
        complete();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        manager.onQuitRoomFailed(module, errCode, errMsg);
        complete();
    }

    private void complete() {
        // Status 0 means the room is already left. Checking it first keeps the caller from going
        // on twice.
        if (manager.getRoomStatus() != 0) {
            manager.setRoomStatus(0);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
