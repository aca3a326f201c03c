/*
 * Subscriber for a stream of Long values that closes the live popup and may show a message each
 * time a value arrives. Errors and completion are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvonex.fengxiao.app.live.LiveActivity;

public class LiveRoomCloseObserver extends BaseSubscriber<Long> {
  public final LivePopupWindow popupWindow;
  public final LiveActivity activity;
  public final String message;

  public LiveRoomCloseObserver(LiveActivity activity, LivePopupWindow popupWindow, String message) {
    this.activity = activity;
    this.popupWindow = popupWindow;
    this.message = message;
  }
  
  @Override
  public void onComplete() {
  }

  @Override
  public void onError(Throwable e) {
  }
  
  @Override
  public void onNext(Long aLong) {
    // Skipped once the activity has finished or stopped, or when there is no popup.
    if(!activity.isFinish && !activity.isStop && popupWindow != null) {
      popupWindow.dismiss();
      // Neither an empty message nor the literal text "null" is shown.
      if(!TextUtils.isEmpty(message) && !message.equals("null")){
        AppContext.getInstance().getMessenger().show(message);
      }
    }
  }
}
