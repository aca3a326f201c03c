package unnamed;

import android.util.Log;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;

public class SingleTopicAnswerObserver extends BaseObserver<RBSingleTopicAnswer> {
    public final SingleTopicFragment singleTopicFragment;

    public SingleTopicAnswerObserver(SingleTopicFragment singleTopicFragment, BaseView baseView) {
        super(baseView);
        this.singleTopicFragment = singleTopicFragment;
    }

    @Override
    public void onSuccess(RBSingleTopicAnswer responseBean) {
        // The quiz data is logged first; then the answer is stored, marked answered and shown
        // before the feedback dialog opens.
        SensorsTracker.trackQuiz("on_get_answer", this.singleTopicFragment.data.toJSON(true));
        this.singleTopicFragment.quizFragmentViewModel.setSingleTopicAnswer(responseBean);
        this.singleTopicFragment.quizFragmentViewModel.setPaperFlag(true);
        this.singleTopicFragment.quizFragmentViewModel.refresh();
        this.singleTopicFragment.hideLoading();
        this.singleTopicFragment.showFeedbackDialog();
        Log.d("SingleTopicFragment", "onSuccess: quizFragmentViewModel.getAnswer()");
    }

    @Override
    public void onError(Throwable th) {
        // The base class handles the error first; the failure is then logged with the quiz data.
        super.onError(th);
        SensorsTracker.trackAndroidLogObject("sumit-question-fail", true, this.singleTopicFragment.data.toJSON(true));
    }
}
