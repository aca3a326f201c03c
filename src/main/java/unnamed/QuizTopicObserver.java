/*
 * Handles the response for a single quiz topic. It reports the fetch, then shows a continue dialog
 * and stops if the body is missing, its status is not "1" or its data string is empty. Otherwise
 * it parses the data as JSON and picks a concrete topic class from its type field. A recognised
 * type is deserialised, given the order from the signal and shown through QuizDialogHelper, while
 * an unknown type shows nothing. Errors go through the base handling and are also tracked with the
 * exception message.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;
import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicRaw;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopic;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicAudio;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicDrag;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicMultiChoice;
import com.cyvonex.fengxiao.classroom.core.bean.response.quiz.RBSingleTopicRead;
import com.cyvonex.fengxiao.classroom.core.signal.ClassRoomSignals;
import com.cyvonex.fengxiao.classroom.view.ClassroomFragmentManager;

/**
 * QuizTopicObserver.java
 * @描述 处理答题分句答题的回调
 */
public class QuizTopicObserver extends BaseObserver<RBSingleTopicRaw> {
    public final ClassroomFragmentManager fragmentManager;
    public final ClassRoomSignals.SignalShowTopic topic;

    public QuizTopicObserver(ClassroomFragmentManager fragmentManager, ClassRoomSignals.SignalShowTopic topic) {
        this.fragmentManager = fragmentManager;
        this.topic = topic;
    }

    @Override
    public void onSuccess(RBSingleTopicRaw body) {
        // The report is sent before any checks, so it runs for every response, valid or not.
        ClassroomFragmentManager.reportQuizEventFor(fragmentManager,"getQuizData",true,topic.getTopicId());
        // Any status other than "1", compared ignoring case, is shown as a network error.
        if (null == body || !body.getStatus().equalsIgnoreCase("1")) {
            MaterialDialogHelper.showContinueDialog(fragmentManager.getActivity(), "网络错误");
            return;
        }

        String quizData = body.getData();
        if (TextUtils.isEmpty(quizData)) {
            MaterialDialogHelper.showContinueDialog(fragmentManager.getActivity(), "网络数据格式有误");
            return;
        }

        JSONObject jsonObject = JSON.parseObject(quizData);
        String type = jsonObject.getString("type");
        RBSingleTopicBase quiz = null;
        // The type field must be present, since a switch on a null String throws
        // NullPointerException.
        switch (type) {
            case "AUDIO":
                quiz = JSON.toJavaObject(jsonObject, RBSingleTopicAudio.class);
                break;
            case "CHOICE_SINGLE":
                quiz = JSON.toJavaObject(jsonObject, RBSingleTopic.class);
                break;
            case "CHOICE_MULTI":
                quiz = JSON.toJavaObject(jsonObject, RBSingleTopicMultiChoice.class);
                break;
            case "READ":
                quiz = JSON.toJavaObject(jsonObject, RBSingleTopicRead.class);
                break;
            case "DRAG":
                quiz = JSON.toJavaObject(jsonObject, RBSingleTopicDrag.class);
                break;

            // Unknown types leave quiz null, so no quiz and no dialog appear.
            default:
                break;
        }

        if (null != quiz) {
            // The order comes from the signal and overrides any order value parsed from the JSON.
            quiz.setOrder(topic.getOrder());
            QuizDialogHelper.showQuiz(quiz);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The failure is tracked as a single-topic request together with the exception message.
        SensorsTracker.trackAndroidLog("req-question-fail",true, "single:"+e.getMessage());
    }
}
