package unnamed;

import com.cyvonex.fengxiao.app.pay.FXPaymentActivity;

public class UrlInterceptor implements TransformFunction {
    public final FXPaymentActivity activity;

    public UrlInterceptor(FXPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public InterceptedUrl transform(InterceptedUrl url) {
        return url;
    }
}
