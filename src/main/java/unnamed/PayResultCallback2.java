/*
 * Maps the result code of an Alipay H5 payment to one of three outcome numbers, which goes to the
 * payment activity together with the raw code.
 */
package unnamed;

import android.text.TextUtils;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.util.H5PayResultModel;
import com.cyvonex.fengxiao.app.pay.FXPaymentActivity;

public class PayResultCallback2 implements H5PayCallback {

  public final FXPaymentActivity activity;

  public PayResultCallback2(FXPaymentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPayResult(H5PayResultModel payResultModel) {
    // Codes are compared with TextUtils.equals, so a null code does not throw and falls through to
    // the final branch.
    String resultCode = payResultModel.getResultCode();

    // 9000 gives outcome 0 and 6001 gives outcome 1; every other code, whether listed below or
    // not, gives outcome 2.
    if (TextUtils.equals(resultCode, "9000")) {
      this.activity.handlePayResult(0, resultCode);
    } else if (TextUtils.equals(resultCode, "8000")) {
      this.activity.handlePayResult(2, resultCode);
    } else if (TextUtils.equals(resultCode, "4000")) {
      this.activity.handlePayResult(2, resultCode);
    } else if (TextUtils.equals(resultCode, "5000")) {
      this.activity.handlePayResult(2, resultCode);
    } else if (TextUtils.equals(resultCode, "6002")) {
      this.activity.handlePayResult(2, resultCode);
    } else if (TextUtils.equals(resultCode, "6001")) {
      this.activity.handlePayResult(1, resultCode);
    } else {
      this.activity.handlePayResult(2, resultCode);
    }
  }
}
