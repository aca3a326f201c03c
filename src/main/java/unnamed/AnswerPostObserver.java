/*
 * Handles the reply to an audio quiz answer submission. On success it records an analytics event,
 * stores the returned answer in the fragment's view model, sets the paper flag and refreshes. On
 * failure it lets the base observer handle the error first, then records a failure event. Both
 * paths read the same fragment's index and data.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicAnswer;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentAudio;

public class AnswerPostObserver extends BaseObserver<RBSingleTopicAnswer> {


    public final TopicFragmentAudio fragment;

    public AnswerPostObserver(TopicFragmentAudio topicFragment, BaseView baseView) {
        super(baseView);
        fragment = topicFragment;
    }

    @Override
    public void onSuccess(RBSingleTopicAnswer rbSingleTopicAnswer) {
        // A negative fragment index counts as the animation having been shown, and that flag is
        // passed into the data's JSON export.
        boolean animShown = fragment.getIndex() < 0;
        //答案提交成功数据分析
        SensorsTracker.trackQuiz("on_get_answer", fragment.data.toJSON(animShown));
        // The answer and the paper flag are set before refresh is called, so the refresh sees
        // both.
        fragment.quizFragmentViewModel.setSingleTopicAnswer(rbSingleTopicAnswer);
        fragment.quizFragmentViewModel.setPaperFlag(true);
        fragment.quizFragmentViewModel.refresh();
        Log.d("TopicFragmentAudio", "_TopicFragmentAudio.onSuccess: quizFragmentViewModel.refresh()");
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        boolean animShown = fragment.getIndex() < 0;
        SensorsTracker.trackAndroidLogObject("sumit-question-fail", true, fragment.data.toJSON(animShown));
    }


}
