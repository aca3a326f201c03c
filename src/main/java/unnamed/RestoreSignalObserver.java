/*
 * Handles the network response for restoring a classroom question. Success, completion and error
 * are each reported to SensorsTracker and logged under the ClassroomComp tag. Only a usable
 * question string is passed to the RestoreCallback.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBRestoreQuestion;

public class RestoreSignalObserver extends BaseObserver<RBRestoreQuestion> {
    public final RestoreCallback callback;

    public RestoreSignalObserver(RestoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(RBRestoreQuestion result) {
        // The question is extracted null-safely first, so the tracking call receives it even when
        // the response or its data is null.
        String question = result != null && result.getData() != null ? result.getData().getQUESTION() : null;
        SensorsTracker.trackEnterClassMessage("restore_signal_success", question);

        Logger2.logInfoTagged("ClassroomComp", "restoreSignal.onNetSuccess");
        // An empty question, or the literal text null in any letter case, counts as no question,
        // and the callback is not called.
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getQUESTION()) && !result.getData().getQUESTION().equalsIgnoreCase("null")) {
            this.callback.onRestored(result.getData().getQUESTION());
        } else {
            // This case is tracked under its own event name, and the callback is not invoked.
            SensorsTracker.trackEnterClassMessage("restore_signal_error_1", question);

        }

    }

    @Override
    public void onComplete() {
        SensorsTracker.trackEnterClassMessage("restore_signal_complete","");
        Logger2.logInfoTagged("ClassroomComp", "restoreSignal.onNetComplete");
    }

    @Override
    public void onError(Throwable e) {
        SensorsTracker.trackEnterClassMessage("restore_signal_error_2","");

        Logger2.logInfoTagged("ClassroomComp", "restoreSignal.onNetError");
    }
}
