/*
 * Observer for a paper quiz answer request. On success it reports an on_get_answer event, stores
 * the answer in the fragment's view model, sets the paper flag, refreshes, and shows the feedback
 * dialog. On error it lets BaseObserver handle the error first, then logs and reports a
 * submit-question-fail event.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBPaperQuizAnswer;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class PaperQuizAnswerCallback extends BaseObserver<RBPaperQuizAnswer>
{
    public final PaperQuizFragment fragment;

    public PaperQuizAnswerCallback(PaperQuizFragment fragment, BaseView baseView)
    {
        super(baseView);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RBPaperQuizAnswer response)
    {
        // Tracking has its own try, so a JSONException while building the event does not stop the
        // view-model update below.
        try {
            // The event sends single false and quiz_id -1 as fixed values; only the quiz type
            // comes from the fragment's data.
            SensorsTracker.trackQuiz("on_get_answer", new JSONObject()
                    .put("quiz_type", fragment.data.getData().getQuestionType())
                    .put("single", false)
                    .put("quiz_id", -1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.fragment.quizFragmentViewModel.setPaperQuizAnswer(response);
        this.fragment.quizFragmentViewModel.setPaperFlag(true);
        this.fragment.quizFragmentViewModel.refresh();
        this.fragment.showFeedbackDialog();
        Log.d("PaperQuizFragment", "onSuccess: quizFragmentViewModel.getAnswer()");
    }

    @Override
    public void onError(Throwable t)
    {
        super.onError(t);
        Log.d("PaperQuizFragment", "onError: " + t.toString());
        try {
            SensorsTracker.trackAndroidLogObject("submit-question-fail", true, new JSONObject()
                    .put("quiz_type", fragment.data.getData().getQuestionType())
                    .put("single", false)
                    .put("quiz_id", -1));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
