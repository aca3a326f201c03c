/*
 * Logs the room id, the group id and the ILiveRoomManager singleton's IM group id when a group is
 * disbanded; it changes no state.
 */
package unnamed;

import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.listener.ILiveEventHandler;
import com.cyvonex.fengxiao.app.live.RoomManager;

public class RoomEventHandler extends ILiveEventHandler {

    public final RoomManager roomManager;

    public RoomEventHandler(final RoomManager roomManager) {
        this.roomManager = roomManager;
    }

    @Override
    public void onGroupDisband(int roomId, String groupId) {
        Logger2.logInfo("roomID:" + roomId);
        Logger2.logInfo("groupId:" + groupId);
        // The IM group id comes from the ILiveRoomManager singleton, not from the roomManager
        // field.
        Logger2.logInfo("ILiveRoomManager.getInstance().getIMGroupId():" + ILiveRoomManager.getInstance().getIMGroupId());
        groupId.equals(ILiveRoomManager.getInstance().getIMGroupId());


    }
}
