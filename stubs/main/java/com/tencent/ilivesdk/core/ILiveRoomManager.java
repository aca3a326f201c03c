// Stand-in for Tencent iLive SDK's com.tencent.ilivesdk.core.ILiveRoomManager (served by no
// registry): a logged-in user enters one room at a time (its IM group is the room number; entering
// it again keeps it), hears its audio when entered with audio and video, sends messages to its
// group (kept as the group's history) and quits it. Answers come on the main thread, as the SDK's.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.av.sdk.AVAudioCtrl;
import com.tencent.av.sdk.AVView;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.view.ILiveRootView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ILiveRoomManager {
    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    /** IM group id -> the messages sent to it */
    private static final Map<String, List<ILiveMessage>> GROUPS = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private ILiveRoomConfig config;
    private int roomId;
    private ILiveRootView[] rootViews;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int init(ILiveRoomConfig config) {
        this.config = config;
        return 0;
    }

    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        main.post(() -> {
            if (config == null) {
                callBack.onError("ILiveSDK", 8006, "room manager not initialized");
            } else if (!ILiveLoginManager.getInstance().isLogin()) {
                callBack.onError("ILiveSDK", 8050, "not logged in");
            } else if (this.roomId != 0 && this.roomId != roomId) {
                callBack.onError("ILiveSDK", 8011, "already in room " + this.roomId);
            } else {
                this.roomId = roomId;
                GROUPS.computeIfAbsent(getIMGroupId(), k -> new ArrayList<>());
                callBack.onSuccess(roomId);
                if (option.av) {
                    ILiveSDK.getInstance().getAudioEngine().audioCtrl = new AVAudioCtrl();
                    if (option.audioInitListener != null) {
                        option.audioInitListener.onAudioInitCompleted();
                    }
                    if (option.requestViewListener != null) {
                        // the views of the other members who send video: none in this process
                        option.requestViewListener.onComplete(new String[0], new AVView[0], 0, 0, "");
                    }
                }
            }
        });
        return 0;
    }

    public int quitRoom(ILiveCallBack callBack) {
        main.post(() -> {
            if (roomId == 0) {
                callBack.onError("ILiveSDK", 8012, "not in a room");
            } else {
                leave();
                callBack.onSuccess(0);
            }
        });
        return 0;
    }

    void leave() {
        roomId = 0;
        ILiveSDK.getInstance().getAudioEngine().audioCtrl = null;
    }

    public int sendGroupMessage(ILiveMessage message, ILiveCallBack callBack) {
        main.post(() -> {
            if (roomId == 0) {
                callBack.onError("IMSDK", 10007, "not in a group");
            } else {
                message.setSender(ILiveLoginManager.getInstance().getMyUserId());
                message.setPeer(getIMGroupId());
                GROUPS.get(getIMGroupId()).add(message);
                callBack.onSuccess(message);
            }
        });
        return 0;
    }

    /** The messages sent to an IM group, oldest first. */
    public List<ILiveMessage> getGroupHistory(String groupId) {
        List<ILiveMessage> history = GROUPS.get(groupId);
        return history == null ? new ArrayList<>() : new ArrayList<>(history);
    }

    public String getIMGroupId() {
        return roomId == 0 ? "" : String.valueOf(roomId);
    }

    public ILiveQualityData getQualityData() {
        return roomId == 0 ? null : new ILiveQualityData(0);
    }

    public void initRootViewArr(ILiveRootView[] views) {
        rootViews = views;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestory() {
        leave();
        rootViews = null;
    }
}
