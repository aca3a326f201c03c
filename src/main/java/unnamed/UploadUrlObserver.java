package unnamed;

import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentAudio;

/**
 * Records the uploaded address of a spoken answer with the server; a failed request is sent again
 * up to three times.
 */
public class UploadUrlObserver extends BaseObserver<BaseResponse> {
    public final TopicFragmentAudio fragment;
    public final String url;

    public UploadUrlObserver(TopicFragmentAudio fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        SensorsTracker.trackQuizMessage("audio_url_saved", url);
    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs before any resend.
        super.onError(e);
        // The post-increment compares first, so counts 0, 1 and 2 resend, three times at most. The
        // count lives on the fragment, and a detached fragment never resends.
        if (fragment.retryCount++ < 3 && fragment.isAdded()) {
            fragment.onUploadCompleted(url);
        }
    }
}
