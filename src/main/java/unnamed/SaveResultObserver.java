/*
 * RxJava 1 subscriber for a result-save call whose only effect is logging under the reporter tag:
 * the response at info level, an error with its message at error level, both with the keys.
 */
package unnamed;

import com.cyvonex.iscp.httpserve.httpframe.model.Response;

import java.util.List;

import rx.Subscriber;

/**
 * Logs how saving a score's audio URL on the ISCP server went.
 */
public final class SaveResultObserver extends Subscriber<Response> {
    public final String appId;
    public final List keys;

    public SaveResultObserver(String appId, List keys) {
        this.appId = appId;
        this.keys = keys;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.error(UploadHelper.getReporterTag(), "result/save " + keys + " failed: " + e.getMessage());
    }

    @Override
    public void onNext(Response response) {
        Logger.info(UploadHelper.getReporterTag(), "result/save " + keys + ": " + response);
    }
}
