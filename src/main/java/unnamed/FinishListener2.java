/*
 * Closes the held payment activity by finishing it when the finish callback fires.
 */
package unnamed;

import com.cyvonex.fengxiao.app.pay.FXPaymentActivity;

/**
 * 结束时关闭支付界面
 */
public class FinishListener2 implements HyperFinishListener {
    public final FXPaymentActivity activity;

    public FinishListener2(FXPaymentActivity mContext) {
        this.activity = mContext;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

}
