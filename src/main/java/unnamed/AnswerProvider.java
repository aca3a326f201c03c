package unnamed;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;

/**
 * A topic page's answer: its states against the right answer and the body that posts it.
 */
public interface AnswerProvider extends AnswerResult {

    AnswerState[] answerStats(boolean isTrustedCall);

    AnswerState getIsAllRight();

    Object getAnswerPostBody();

    ClassLessonInfo getClassLessonInfo();
}
