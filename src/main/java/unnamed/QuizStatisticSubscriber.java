/*
 * Observer for a quiz statistics response. It stores the response in the fragment's view model
 * first, then shows the class accuracy text, except when the page at the fragment's current index
 * is an AUDIO quiz.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBQuizStatistic;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.QuizFragmentContent;

public class QuizStatisticSubscriber extends BaseObserver<RBQuizStatistic> {
    public final PaperQuizFragment fragment;

    public QuizStatisticSubscriber(PaperQuizFragment fragment, BaseView baseView) {
        super(baseView);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RBQuizStatistic rbQuizStatistic) {
        fragment.quizFragmentViewModel.setQuizStatistic(rbQuizStatistic);
        if ("AUDIO".equals(((QuizFragmentContent)fragment.quizPageAdapter.getFragments().get(fragment.index)).getData().getType())) {
            return;
        }
        String rr = rbQuizStatistic.getData().getRr();
        // A null or empty rate, or the word null in any case with spaces around it, shows as 0;
        // example: " NULL " gives 班级正确率：0%.
        if (rr == null || rr.isEmpty() || rr.trim().equalsIgnoreCase("null")) {
            rr = "0";
        }
        fragment.statistic.setText(String.format("班级正确率：%s%%", rr));
    }
}
