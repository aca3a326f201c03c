/*
 * Handles the completion of one upload for a KodoUploadWrapper. A successful response advances the
 * wrapper's uploaded count, clears its failed flag, logs and reports progress, and fires the
 * completion callback once uploaded equals total. A non-OK response, a null info or a missing
 * callback marks the wrapper failed and reports an error through it, with -1 as the code when
 * neither is available.
 */
package unnamed;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

public class KodoUploadCallback implements UpCompletionHandler {

    public final KodoUploadWrapper uploader;

    public KodoUploadCallback(KodoUploadWrapper kodoUploadWrapper) {
        this.uploader = kodoUploadWrapper;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {

        if (KodoUploadWrapper.getCallback(uploader) != null && info != null) {

            if (info.isOK()) {
                KodoUploadWrapper.advanceProgress(uploader);
                KodoUploadWrapper.setFailed(uploader, false);
                Logger.log("KodoUploadWrapper", "七牛上传进度为：" + KodoUploadWrapper.getUploaded(uploader) + "/" + KodoUploadWrapper.getTotal(uploader));
                KodoUploadWrapper.getProgressListener(uploader).onProgress();
                // Completion fires only when the counts are equal, e.g. on the third success of a
                // total of 3.
                if (KodoUploadWrapper.getUploaded(uploader) == KodoUploadWrapper.getTotal(uploader)) {
                    KodoUploadWrapper.getCallback(uploader).onComplete(KodoUploadWrapper.getTotal(uploader));
                }
            } else {
                Logger.log("KodoUploadWrapper", "七牛上传错误，状态码为：" + info.statusCode + "错误信息为" + info.error);
                KodoUploadWrapper.setFailed(uploader, true);
                KodoUploadWrapper.notifyError(uploader, info.statusCode, info.error);
            }
        } else {
            KodoUploadWrapper.setFailed(uploader, true);
            KodoUploadWrapper.notifyError(uploader, -1, "上传结果的回调complete：mCallBack或info为null");
        }
    }
}
