/*
 * Handles a fetched quiz paper. It first reports the fetch as a quiz event, named switchQuizData
 * for a paper switch and getQuizData otherwise. It then opens the paper at the requested page
 * index, or shows a continue dialog about bad data when the paper has no topics.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBMultiTopic;
import com.cyvonex.fengxiao.classroom.view.ClassroomFragmentManager;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;

/**
 * Opens the fetched paper on the page the signal asked for.
 */
public class QuizPaperObserver extends BaseObserver<RBMultiTopic> {
    public final ClassroomFragmentManager fragmentManager;
    public final boolean isSwitchPaper;
    public final int index;

    public QuizPaperObserver(ClassroomFragmentManager fragmentManager, boolean isSwitchPaper, int index) {
        this.fragmentManager = fragmentManager;
        this.isSwitchPaper = isSwitchPaper;
        this.index = index;
    }

    @Override
    public void onSuccess(RBMultiTopic body) {
        ClassroomFragmentManager.reportQuizEventFor(fragmentManager, isSwitchPaper ? "switchQuizData" : "getQuizData", false, -1);
        // Missing data, a null topic list and an empty one all count as malformed.
        if (body.getData() == null || body.getData().getRaws() == null || body.getData().getRaws().isEmpty()) {
            MaterialDialogHelper.showContinueDialog(fragmentManager.getActivity(), "网络数据格式有误");
            return;
        }
        PaperQuizFragment.show(body, index);
    }
}
