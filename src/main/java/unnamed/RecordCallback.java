/*
 * Receives the recorder's follow-reading result. Success marks the fragment's follow-reading as
 * done, and both outcomes turn the view model's recording flag off. Both are posted to the main
 * thread because LiveData.setValue must run there.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizFollowReadingFragment;

/**
 * Hears whether the student read aloud loud enough; the recording ends either way.
 */
public class RecordCallback implements ReadingRecorder.ReadingListener {
    public final QuizFollowReadingFragment fragment;

    public RecordCallback(QuizFollowReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        MainHandler.getInstance().post(() -> {
            fragment.followReadingState = true;
            fragment.quizActivityViewModel.getRecordingLiveData().setValue(false);
        });
    }

    @Override
    public void onFail() {
        MainHandler.getInstance().post(() -> fragment.quizActivityViewModel.getRecordingLiveData().setValue(false));
    }
}
