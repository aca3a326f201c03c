/*
 * Serializable audio answer record with its own flat set of fields; it does not extend
 * RPSingleTopicAnswerBase. It repeats the small-classroom, question, right flag, count, sequence,
 * kind and award fields, and adds isFirstRight and two accuracy reference scores. It stores
 * classroomId and lessonId as strings where the base class uses ints, and has no answerCids field.
 * Each field has a plain getter and setter with no checks.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import java.io.Serializable;

public class RPSingleTopicAnswerAudio implements Serializable {

    public int smallClassroomId;
    public int questionId;
    /**
     * An int flag, not an AnswerState, and nothing here limits its range.
     */
    public int isRight;
    public int answerCount;
    public int sequence;
    public String questionKind;
    public int rightAwardsCount;
    /**
     * Independent int flag; nothing here ties it to isRight or answerCount.
     */
    public int isFirstRight;
    /**
     * Kept next to accuracyReferenceScore with no check that the score stays within this total.
     */
    public int accuracyReferenceTotalScore;
    public int accuracyReferenceScore;
    /**
     * A string here while the base answer classes hold classroomId and lessonId as ints, so values
     * must be converted when moving between the two kinds.
     */
    public String classroomId;
    public String lessonId;

    public int getAccuracyReferenceScore() {
        return accuracyReferenceScore;
    }

    public int getAccuracyReferenceTotalScore() {
        return accuracyReferenceTotalScore;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public int getIsFirstRight() {
        return isFirstRight;
    }

    public int getIsRight() {
        return isRight;
    }

    public String getLessonId() {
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

    public void setAccuracyReferenceScore(int accuracyReferenceScore) {
        this.accuracyReferenceScore = accuracyReferenceScore;
    }

    public void setAccuracyReferenceTotalScore(int accuracyReferenceTotalScore) {
        this.accuracyReferenceTotalScore = accuracyReferenceTotalScore;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setIsFirstRight(int isFirstRight) {
        this.isFirstRight = isFirstRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setLessonId(String lessonId) {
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
