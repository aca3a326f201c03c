/*
 * Handles the reply to a line-choice request when entering a live class. On status "1" it refills
 * the presenter's line ids and picks a vendor with VendorSelector. It switches the listener and
 * presenter to that line, sets the screen type, posts CHOOSE_LINE_SUCCESS and joins the room, and
 * with a callback tag it reports success to the command handler. Any other status, or a stream
 * error, shows a retry message and records analytics.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvonex.fengxiao.app.live.ClassStatuEnum;
import com.cyvonex.fengxiao.app.live.RoomManager;
import com.cyvonex.fengxiao.app.live.bean.ChooseResponse;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class ChooseLineSubscriber extends BaseSubscriber<ChooseResponse> {

  public final String source;
  public final LiveClassPresenter presenter;
  public final String roomId;
  public final String callbackTag;

  public ChooseLineSubscriber(LiveClassPresenter presenter, String source, String roomId, String callbackTag) {
    this.presenter = presenter;
    this.source = source;
    this.roomId = roomId;
    this.callbackTag = callbackTag;
  }

  @Override public void onNext(ChooseResponse response) {
    // Replies that arrive after the view detaches are dropped entirely, including their analytics
    // record.
    if (!presenter.isViewAttached()) {
      return;
    }
    if (response.getStatus().equals("1")) {
      List<String> allVendor = response.getData().getAllVendor();
      SensorsTracker.trackEnterClassMessage("choose_line_success", response.toString());
      if (presenter.getView() != null) {
        // The list is cleared before refilling, so ids from an earlier reply never mix with this
        // one. With a null view the old list stays, but line selection still runs.
        LiveClassPresenter.lineIdsOf(presenter).clear();
        if (allVendor.size() > 0) {
          for (int i = 0; i < allVendor.size(); i++) {
            LiveClassPresenter.lineIdsOf(presenter).add(allVendor.get(i));
          }
        }
      }
      String bestVendor = new VendorSelector().chooseVendor(response);
      LiveClassPresenter.fxListenerOf(presenter).setLine(bestVendor);
      presenter.changeLine(bestVendor, true, source);
      // "SPLIT_SCREEN_THREE" maps to 1, "FULL_SCREEN" to 0, and any other value to 2.
      if (response.getData().getScreenType().equals("SPLIT_SCREEN_THREE")) {
        presenter.setScreenType(1);
      } else if (response.getData().getScreenType().equals("FULL_SCREEN")) {
        presenter.setScreenType(0);
      } else {
        presenter.setScreenType(2);
      }
      EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.CHOOSE_LINE_SUCCESS));
      RoomManager.INSTANCE.joinRoom(roomId);
      // Success is reported only when a non-empty tag was supplied and a command handler exists.
      if (!TextUtils.isEmpty(callbackTag) && LiveClassPresenter.cmdHandlerOf(presenter) != null) {
        LiveClassPresenter.cmdHandlerOf(presenter).handleCommand(callbackTag, true);
      }
    } else {
      // A non-"1" status reports QoE code "500" with status and message joined by a colon, e.g.
      // "0:busy", then shows the same retry text as onError.
      if (presenter.getView() != null) {
        presenter.getView().qoeError("500", response.getStatus() + ":" + response.getMessage());
        presenter.getView().showError("进教室的小朋友太多啦～请再试一次～");
      }
      SensorsTracker.trackEnterClassMessage("choose_line_error", response.toString());
      SensorsTracker.trackAndroidLog("enter-classroom-fail", true, "choose_line_error2," + response);
    }
  }

  /**
   * Errors are logged and the view is shown an error message.
   */
  @Override public void onError(Throwable e) {
    // Unlike onNext, this has no attachment check; the message shows whenever the presenter still
    // returns a view.
    if (presenter.getView() != null) {
      presenter.getView().showError("进教室的小朋友太多啦～请再试一次～");
    }
    SensorsTracker.trackEnterClassMessage("choose_line_error",
        e.toString() + "," + e.getClass().getName());
    SensorsTracker.trackAndroidLog("enter-classroom-fail", true,
        "choose_line_error" + e.getClass().getName() + ":" + e.getLocalizedMessage());
  }

  /**
   * Nothing is needed on completion, because each reply is fully handled in onNext.
   */
  @Override public void onComplete() {

  }
}
