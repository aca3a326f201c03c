/*
 * Builds a serializable request holding a lesson id and a list of question id strings. The two
 * from factories fill it from one RBSingleTopicBase or from a list of them.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RPQuizStatistic implements Serializable {
    // lessonId  课ID
    // questionIds  题的ID 集合

    public String lessonId;
    public List<String> questionIds;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(List<String> questionIds) {
        this.questionIds = questionIds;
    }

    /**
     * A null paperList gives an empty, non-null questionIds list. Each id goes through
     * String.valueOf and trim, so an id of 42 becomes "42". Duplicates are kept in list order.
     */
    public static RPQuizStatistic from(List<RBSingleTopicBase> paperList, String lessonId) {
        RPQuizStatistic o = new RPQuizStatistic();
        o.lessonId = lessonId;
        o.questionIds = new ArrayList<>();
        if(paperList != null) {
            for(RBSingleTopicBase base : paperList){
                o.questionIds.add(String.valueOf(base.getId()).trim());
            }
        }
        return o;
    }

    /**
     * singleTopic must not be null, since getId is called on it directly; the result always holds
     * exactly one id.
     */
    public static RPQuizStatistic from(RBSingleTopicBase singleTopic, String lessonId) {
        RPQuizStatistic o = new RPQuizStatistic();
        o.lessonId = lessonId;
        o.questionIds = new ArrayList<>();
        o.questionIds.add(String.valueOf(singleTopic.getId()).trim());
        return o;
    }
}
