/*
 * Shows the class correct rate returned by the quiz statistic request on a single-topic fragment,
 * after sending a tracking event. Audio quizzes are skipped entirely.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBQuizStatistic;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;

import java.util.Objects;

public class QuizStatisticCallback extends BaseObserver<RBQuizStatistic> {

    public final SingleTopicFragment fragment;
    public QuizStatisticCallback(SingleTopicFragment fragment,
                                 BaseView view) {
        super(view);
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(RBQuizStatistic rBQuiz) {
        if ("AUDIO".equals(this.fragment.data.getType()))
            return;
        Objects.requireNonNull(rBQuiz);

        SensorsTracker.trackQuiz("setQuizStatisticSuccess", fragment.data.toJSON(true));
        String text = rBQuiz.getData().getRr();
        // A missing, empty or literal "null" rate shows as 0. The doubled percent sign in the
        // format prints one sign, so a rate of 85 shows as 85%.
        if (text == null || text.isEmpty() || text.equalsIgnoreCase("null"))
            text = "0";
        //设置rr

        this.fragment.statistic.setText(String.format("班级正确率：%s%%", text));

    }
}
