/*
 * Callback for joining a live room through the iLive SDK. It records each outcome as an analytics
 * event and forwards it to TXRoomHelper's enter-room listener when one is set. On failure it can
 * also post an ERROR class status on EventBus carrying the SDK error code.
 */
package unnamed;

import com.tencent.ilivesdk.ILiveCallBack;
import com.cyvonex.fengxiao.app.live.ClassStatuEnum;
import org.greenrobot.eventbus.EventBus;

public class JoinRoomCallback implements ILiveCallBack {
    public final boolean notify;
    public final int roomId;
    public final TXRoomHelper manager;

    public JoinRoomCallback(TXRoomHelper manager, int roomId, boolean notify) {
        this.manager = manager;
        this.roomId = roomId;
        this.notify = notify;
    }

    @Override // com.tencent.ilivesdk.ILiveCallBack
    public void onError(String module, int errCode, String errMsg) {
        SensorsTracker.trackEnterClassMessage("join_tx_error", "roomID" + this.roomId + ";errcode:" + errCode + ",errmsg:" + errMsg);
        // notify decides whether EventBus subscribers hear about the failure. The error code
        // travels in the event's count field.
        if (this.notify) {
            ClassStatusEvent classStatusEvent = new ClassStatusEvent(ClassStatuEnum.ERROR);
            classStatusEvent.setCount(errCode);
            EventBus.getDefault().post(classStatusEvent);
        }
        if (TXRoomHelper.getEnterRoomListener(this.manager) == null) {
            return;
        }
        TXRoomHelper.getEnterRoomListener(this.manager).onEnterRoomFailed(module, errCode, errMsg);
    }

    @Override // com.tencent.ilivesdk.ILiveCallBack
    public void onSuccess(Object data) {
        Logger.d("joinRoom onSuccess:" + data.toString());
        if (TXRoomHelper.getEnterRoomListener(this.manager) == null) {
            return;
        }
        // Success is tracked only when a listener exists; without one the method returns before
        // tracking.
        TXRoomHelper.getEnterRoomListener(this.manager).onEnterRoomSuccess();
        SensorsTracker.trackEnterClassMessage("join_tx_success", data.toString());
    }
}
