/*
 * Serializable answer record that RPSingleTopicAnswer, RPPaperAnswerAudio and
 * RPSingleTopicAnswerRead extend. It holds integer small-classroom, lesson, classroom and question
 * ids, an answerCids string, an int isRight flag, an answer count, a sequence, a question kind and
 * a right-awards count. Because this class is Serializable, fields that subclasses add are
 * serialized together with these.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import java.io.Serializable;

public class RPSingleTopicAnswerBase implements Serializable {
    public int smallClassroomId;
    public int lessonId;
    public int classroomId;
    public int questionId;
    /**
     * One string rather than a list; nothing here sets its separator or format.
     */
    public String answerCids;
    /**
     * A plain int, not AnswerState, so nothing here limits which codes are stored.
     */
    public int isRight;
    public int answerCount;
    public int sequence;
    public String questionKind;
    /**
     * Counted separately from answerCount; neither setter checks its value.
     */
    public int rightAwardsCount;


    public String getAnswerCids() {
        return answerCids;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getClassroomId() {
        return classroomId;
    }

    public int getIsRight() {
        return isRight;
    }

    public int getLessonId() {
        return lessonId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestionKind() {
        return questionKind;
    }

    public int getRightAwardsCount() {
        return rightAwardsCount;
    }

    public int getSequence() {
        return sequence;
    }

    public int getSmallClassroomId() {
        return smallClassroomId;
    }

    public void setAnswerCids(String answerCids) {
        this.answerCids = answerCids;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setClassroomId(int classroomId) {
        this.classroomId = classroomId;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setQuestionKind(String questionKind) {
        this.questionKind = questionKind;
    }

    public void setRightAwardsCount(int rightAwardsCount) {
        this.rightAwardsCount = rightAwardsCount;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSmallClassroomId(int smallClassroomId) {
        this.smallClassroomId = smallClassroomId;
    }
}
