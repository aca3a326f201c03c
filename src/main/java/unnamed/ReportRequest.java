/*
 * Upload listener for a batch of keys. Progress and failures are logged under the VKFReporter tag,
 * and a failure tells the callback onFail. Success builds a result-URL request from keyBean's
 * keys, request token and type, and sends it through the token API on the io scheduler.
 * ReportResponseObserver gets the answer on the main thread.
 */
package unnamed;

import com.cyvonex.fengxiao.base.vvos.bean.VKFGetTokenRequestBean;
import com.cyvonex.fengxiao.base.vvos.bean.VKFGetVVOSResultURL;

import java.util.List;
import java.util.Map;

/**
 * Once the keys are uploaded, asks the upload service for their addresses (ReportResponseObserver
 * hands them on); a failed upload ends with onFail.
 */
public class ReportRequest implements UploadListener {
    public final VKFGetTokenRequestBean keyBean;
    public final List<String> keys;
    public final UploadCallback2<Map<String, String>> callback;

    public ReportRequest(VKFGetTokenRequestBean keyBean, List<String> keys, UploadCallback2<Map<String, String>> callback) {
        this.keyBean = keyBean;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public void onProgress(int progress) {
        Logger2.logInfoTagged("VKFReporter", "onProgress: " + progress);
    }

    @Override
    public void onSuccess(int requestId) {
        VKFGetVVOSResultURL request = new VKFGetVVOSResultURL();
        // The keys sent here come from keyBean, not from the keys field.
        request.setKeys(keyBean.getKeys());
        request.setRequestToken(keyBean.getRequestToken());
        request.setType(keyBean.getType());
        ApiClient.getRetrofit().create(TokenApi.class)
                .getResultUrl(request)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ReportResponseObserver(this));
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        Logger2.logInfoTagged("VKFReporter", "onFailure: " + code + " " + errorMsg);
        // This is the only place in this class that reports failure; a failed result-URL call is
        // left to the observer.
        callback.onFail();
    }
}
