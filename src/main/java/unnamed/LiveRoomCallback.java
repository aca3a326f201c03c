package unnamed;

import com.cyvonex.fengxiao.app.live.ClassStatuEnum;
import com.cyvonex.fengxiao.app.live.VLSRoomHelper;
import com.cyvonex.sdk.jk.IJKCallback;
import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.sig.UserEnterRoom;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class LiveRoomCallback implements IJKCallback {
  public final VLSRoomHelper roomHelper;

  public LiveRoomCallback(VLSRoomHelper vlsRoomHelper) {
    this.roomHelper = vlsRoomHelper;
  }

  @Override
  // 收到自研信令
  public void onChatListCallback(List<ChatMsg> chatMsgList) {
    // A null or empty list is ignored; each message is logged even when no command handler is set.
    if (chatMsgList != null && chatMsgList.size() > 0) {// 自研信令列表不为空
      for (int i = 0; i < chatMsgList.size(); i++) {
        Logger2.logInfo("jksdk 收到自研信令：" + chatMsgList.get(i).msg);
        if (this.roomHelper.cmdHandler != null) {
          this.roomHelper.cmdHandler.handleCommand(chatMsgList.get(i).msg, false);
        }
      }
    }
  }

  @Override
  // 教室连接状态变化时回调
  public void onClassroomState(String status) {
    Logger2.logInfo("state:" + status);
    // Every failure status here is treated as a classroom error, but events are reported only
    // while the room helper has started.
    if (status.equals("CYVONEX_ENTER_ROOM_FAIL_AUTH_ERROR") || status.equals("SIGNAL_CLOSED") ||
            status.equals("CYVONEX_ENTER_ROOM_FAIL_OPT") || status.equals("CYVONEX_ENTER_ROOM_FAIL") ||
            status.equals("CYVONEX_ENTER_ROOM_FAIL_HTTP_ERR") || status.equals("CYVONEX_ENTER_ROOM_FAIL_AUTH_ERROR")) {
      if (this.roomHelper.start) {
        SensorsTracker.trackAndroidLog("enter-classroom-fail", true, "sdk_error,vendor: ZIYAN,state:" + status);
        SensorsTracker.trackEnterClassMessage("sdk_error", "vendor: ZIYAN,state:" + status);
        SensorsTracker.trackAndroidLog("USER_SIGNAL_EXCEPTION", true, "vendor: ZIYAN,state:" + status);
        EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ERROR));
      }
    }

    // SDK退出教室结束时不再处理其他状态
    if (!status.equals("release_core_end")) {
      // 进教室流程结束
      if (status.equals("ENTER_ROOM_SUCCESS")) {
        Logger2.logInfo("sdk进教室成功");

        if (this.roomHelper.start) {
          EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ENTER_OTHER_SUCCESS));
          SensorsTracker.trackEnterClassMessage("sdk_enter_room", "vendor:ZIYAN");
        }
      }
      // 初始化信号服务器成功
      else if (status.equals("CONNECT_SIGNAL_SUCCESS")) {
        if (this.roomHelper.start) {
          this.roomHelper.qoeHandler.enterString("vls", "vendor");
          EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.SIGNAL_CONNECTION_SUCCESS));
          SensorsTracker.trackEnterClassMessage("signal_success", "vendor: ZIYAN");
        }
      }
      // 退出教室成功
      else if (status.equals("EXIT_ROOM_SUCCESS")) {
        if (this.roomHelper.start) {
        this.roomHelper.qoeHandler.enterEvent("room_exit");
        SensorsTracker.trackEnterClassMessage("quit_core", "vendor:ZIYAN");
        if (this.roomHelper.callBack != null) {
          this.roomHelper.callBack.onReleased();
        }
      }
      }
      // 收到第一帧音频
      else if (status.equals("kCYVONEX_GET_FIRST_AUDIO")) {
        // The first audio frame is reported as video success.
        if (this.roomHelper.start)
          EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.VIDEO_SUCCESS));
      }
    }
  }

  @Override
  // 事件 100 表示被踢出教室
  public void onEvent(int eventType) {
    Logger2.logInfo("jksdk state:" + eventType);
    // Event 100 is handled as being removed from the classroom; other event codes are only logged.
    if (eventType == 100) {
      Logger2.logInfo("您被踢出教室了！");
      EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.KICOFF));
    }
  }

  @Override
  public void onUserRoomEnter(UserEnterRoom userEnterRoom) {

  }

  @Override
  public void onError(ErrorInfo errorInfo) {
    // Errors are always logged, but only reported upward while the room helper has started.
    Logger2.logInfo("jksdk  msg->" + errorInfo.msg);
    Logger2.logInfo("jksdk code ->" + errorInfo.code);
    if (this.roomHelper.start) {
      SensorsTracker.trackAndroidLog("enter-classroom-fail", true, "sdk_error,code:" + errorInfo.code + ",msg:" + errorInfo.msg);
      SensorsTracker.trackEnterClassMessage("sdk_error", "code:" + errorInfo.code + ",msg:" + errorInfo.msg);
      SensorsTracker.trackAndroidLog("USER_SIGNAL_EXCEPTION", true, "code:" + errorInfo.code + ",msg:" + errorInfo.msg);
      this.roomHelper.qoeHandler.enterEventWithValue("room_enter_failed", errorInfo.code, errorInfo.msg, "livesdk");
      EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ERROR));
    }
  }

  @Override
  public void onAppDataCallback(AppData appData) {

  }
}
