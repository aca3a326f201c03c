/*
 * Serializable pairing of a question type string with an answer list. The list is typed as Object,
 * so any mix of values can be stored and callers must cast when they read it.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import java.io.Serializable;
import java.util.List;

public class RPPaperAnswer implements Serializable {

    public String questionType;
    public List<Object> answerList;

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public List<Object> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<Object> answerList) {
        this.answerList = answerList;
    }
}
