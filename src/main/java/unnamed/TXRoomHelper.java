package unnamed;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.data.msg.ILiveCustomMessage;

/**
 * The Tencent room of a class: enters it (with its audio and video, or for its messages only),
 * sends the room's messages, leaves and enters it again.
 */
public class TXRoomHelper {
    public final RoomListener enterRoomListener;
    public String roomId;
    public String role;
    public boolean av;
    public boolean notify;

    public TXRoomHelper(RoomListener listener) {
        this.enterRoomListener = listener;
    }

    public static RoomListener getEnterRoomListener(TXRoomHelper helper) {
        return helper.enterRoomListener;
    }

    /**
     * With av the room's audio and video are opened too; with notify a failure is posted as the
     * class's ERROR status.
     */
    public void enterRoom(String roomId, String role, boolean av, boolean notify) {
        // Kept so restart can enter the same room in the same way.
        this.roomId = roomId;
        this.role = role;
        this.av = av;
        this.notify = notify;
        ILiveRoomOption option = new ILiveRoomOption().controlRole(role).avSupport(av);
        // Audio and view listeners are set only for an av entry; a message-only entry never opens
        // audio or video.
        if (av) {
            option.setAudioInitCompletedListener(new AudioInitListener(this));
            option.setRequestViewListener(new VideoViewListener(this));
        }
        // The room id must be a decimal int; anything else throws NumberFormatException before
        // joining.
        int id = Integer.parseInt(roomId);
        ILiveRoomManager.getInstance().joinRoom(id, option, new JoinRoomCallback(this, id, notify));
    }

    public void sendMessage(String message) {
        // Sent as bytes in the default charset. The outcome is only logged; a failed send is
        // neither retried nor reported.
        ILiveRoomManager.getInstance().sendGroupMessage(new ILiveCustomMessage(message.getBytes(), ""), new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                Logger.d("tx message sent");
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Logger.d("tx message failed: " + module + " " + errCode + " " + errMsg);
            }
        });
    }

    /**
     * Leaves roomId and the other settings in place, so restart can enter the same room
     * afterwards.
     */
    public void leaveRoom() {
        ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                enterRoomListener.onQuitRoomSuccess();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                enterRoomListener.onQuitRoomFailed(module, errCode, errMsg);
            }
        });
    }

    /** Enters the room left by leaveRoom again, as it was entered. */
    public void restart() {
        // Does nothing before the first enterRoom.
        if (roomId != null) {
            enterRoom(roomId, role, av, notify);
        }
    }
}
