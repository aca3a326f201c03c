/*
 * Rx subscriber for an upload response whose data maps keys to strings. For each response it logs
 * the whole body as JSON and passes the map to the callback. If file keys were given, it then
 * saves the result under the value stored for the first key. Errors are logged and reported
 * through onFail.
 */
package unnamed;

import com.google.gson.Gson;
import com.cyvonex.iscp.httpserve.httpframe.model.Response;

import java.util.List;
import java.util.Map;

import rx.Subscriber;

public final class UploadSubscriber extends Subscriber<Response<Map<String, String>>> {
    public final UploadCallback2 callback;
    public final List fileKeys;
    public final String requestId;
    public final IscpRequestSender sender;

    public UploadSubscriber(UploadCallback2 callback, List fileKeys, String requestId, IscpRequestSender sender) {
        this.callback = callback;
        this.fileKeys = fileKeys;
        this.requestId = requestId;
        this.sender = sender;
    }

    @Override
    public void onCompleted() {
        Logger.debug(UploadHelper.getReporterTag(), "======> 云平台上报上传完毕，complete : ");
    }

    @Override
    public void onNext(Response<Map<String, String>> mapResponse) {
        Logger.info(UploadHelper.getReporterTag(), "======> 云平台上报上传完毕，success  : " + new Gson().toJson(mapResponse));
        callback.onSuccess(mapResponse.getData());
        // Only the first file key's value is saved as the bucket key; an empty key list saves
        // nothing, though the callback has already received the data.
        if (fileKeys.size() > 0) {
            String bucketKey = mapResponse.getData().get(fileKeys.get(0));
            UploadHelper.saveResult(requestId, fileKeys, bucketKey, sender);
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(UploadHelper.getReporterTag(), "======> 云平台上报上传完毕 发生错误 " + e);
        callback.onFail();
    }
}
