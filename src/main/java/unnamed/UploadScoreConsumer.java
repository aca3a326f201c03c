/*
 * Handles the response to a posted follow-reading. It closes the follow-reading at once. If the
 * response is valid, it builds a right answer carrying the awards, stores it on the fragment,
 * shows the READING_ALOUD feedback dialog and asks the balance service to update.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.AnswerInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBFollowReading;
import com.cyvonex.fengxiao.classroom.view.fragment.feedback.QuizFeedBackDialogFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizFollowReadingFragment;

import io.reactivex.functions.Consumer;

/**
 * Closes the follow-reading and shows the reward of its posted reading.
 */
public class UploadScoreConsumer implements Consumer<RBFollowReading> {
    public final QuizFollowReadingFragment fragment;

    public UploadScoreConsumer(QuizFollowReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(RBFollowReading response) {
        // The fragment closes first, so it exits even when the response is null or failed.
        fragment.onExit();
        // A reward needs status "1" and data. Otherwise nothing more happens.
        if (response == null || !"1".equals(response.getStatus()) || response.getData() == null) return;
        AnswerInfo info = new AnswerInfo();
        // A valid response is always shown as a right answer.
        info.isRight = AnswerState.RIGHT;
        info.money = response.getData().getAwardsCount();
        info.exp = response.getData().getAwardsCowrieCount();
        // The fragment keeps the reward it showed.
        fragment.answerInfo = info;
        QuizFeedBackDialogFragment.show("READING_ALOUD", info);
        // The balance update runs only after the dialog has been asked to show.
        ContextHolder.getAppContext().getComponent().getBalanceService().updateMoneyBalance(0);
    }
}
