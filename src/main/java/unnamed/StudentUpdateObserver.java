/*
 * Handles the result of the student update request for the presenter. Loading is hidden on both
 * success and error, then the view shows success or an error.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.bean.StudentUpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class StudentUpdateObserver extends BaseSubscriber<StudentUpdateResponse> {
  public final StudentUpdatePresenter presenter;

  public StudentUpdateObserver(StudentUpdatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(StudentUpdateResponse studentUpdateResponse) {
    presenter.view.hideLoading();
    // Only the exact status "1" counts as success. Any other status shows the server's message.
    if(studentUpdateResponse.getStatus().equals("1")) {
      presenter.view.showSuccess();
    } else {
      presenter.view.showError(studentUpdateResponse.getMessage());
    }
  }

  @Override
  public void onError(Throwable e) {
    presenter.view.hideLoading();
    // Any failure shows the same text ("request timed out, please check your network"), whatever
    // the cause.
    presenter.view.showError("请求超时，请检查您的网络");
    JSONObject data = new JSONObject();
    try {
      // The exception text goes under "msg" in the login_error event.
      data.put("msg", e.toString());
    } catch (JSONException e1) {
      e.printStackTrace();
    }
    SensorsTracker.trackWithTrackName("before_login", "login_error", data);
  }

  @Override
  public void onComplete() {
  }
}
