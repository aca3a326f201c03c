/*
 * Maps an Alipay H5 payment result code to a PayEvent posted on the default EventBus, always
 * tagged "result" and carrying the raw code.
 */
package unnamed;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import org.greenrobot.eventbus.EventBus;

public class PayResultCallback implements H5PayCallback {

  public final InterceptWebViewClient host;

  public PayResultCallback(InterceptWebViewClient host) {
    this.host = host;
  }

  @Override
  public void onPayResult(H5PayResultModel h5PayResultModel) {
    String resultCode = h5PayResultModel.getResultCode();
    // 9000 gives state 0 and 6001 gives state 1. 8000, 4000, 5000, 6002 and any other code, null
    // included, give state 2. For example, "6001" posts PayEvent("result", 1, "6001").
    if (TextUtils.equals(resultCode, "9000")) {
      EventBus.getDefault().post(new PayEvent("result", 0, resultCode));
    } else if (TextUtils.equals(resultCode, "8000")) {
      EventBus.getDefault().post(new PayEvent("result", 2, resultCode));
    } else if (TextUtils.equals(resultCode, "4000")) {
      EventBus.getDefault().post(new PayEvent("result", 2, resultCode));
    } else if (TextUtils.equals(resultCode, "5000")) {
      EventBus.getDefault().post(new PayEvent("result", 2, resultCode));
    } else if (TextUtils.equals(resultCode, "6002")) {
      EventBus.getDefault().post(new PayEvent("result", 2, resultCode));
    } else if (TextUtils.equals(resultCode, "6001")) {
      EventBus.getDefault().post(new PayEvent("result", 1, resultCode));
    } else {
      EventBus.getDefault().post(new PayEvent("result", 2, resultCode));
    }
  }
}
