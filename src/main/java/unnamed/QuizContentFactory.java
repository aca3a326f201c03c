/*
 * Picks the topic-content fragment that matches a topic's type string and casts the data to that
 * type's bean before handing it over. Every page is created with the flag false. Any type other
 * than the four named ones, including single choice, falls through to the single-choice page.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopic;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicAudio;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicDrag;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicMultiChoice;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicRead;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.QuizFragmentContent;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentAudio;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentDrag;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentMultiChoice;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentRead;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentSingleChoice;

/**
 * Makes the content page of a topic by its type; a page sits inside a topic or paper dialog, so
 * it is not a dialog itself.
 */
public final class QuizContentFactory {

    public static QuizFragmentContent create(RBSingleTopicBase data) {
        // Switching on a String calls its hashCode, so getType() must not be null. Each case's
        // cast must match the bean's runtime class, or a ClassCastException follows; for example,
        // "READ" needs an RBSingleTopicRead.
        switch (data.getType()) {
            case "AUDIO":
                return TopicFragmentAudio.newInstance((RBSingleTopicAudio) data, false);
            case "CHOICE_MULTI":
                return TopicFragmentMultiChoice.newInstance((RBSingleTopicMultiChoice) data, false);
            case "READ":
                return TopicFragmentRead.newInstance((RBSingleTopicRead) data, false);
            case "DRAG":
                return TopicFragmentDrag.newInstance((RBSingleTopicDrag) data, false);
            // The default case also casts, so data of an unknown type that is not an RBSingleTopic
            // throws.
            default:
                return TopicFragmentSingleChoice.newInstance((RBSingleTopic) data, false);
        }
    }
}
