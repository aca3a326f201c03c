/*
 * Adds two integer accuracy reference values, a score and a total, to the answer fields inherited
 * from RPSingleTopicAnswerBase.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

public class RPPaperAnswerAudio extends RPSingleTopicAnswerBase {
    /**
     * No check ties the score to this total; both stay 0 until set.
     */
    public int accuracyReferenceTotalScore;
    public int accuracyReferenceScore;

    public int getAccuracyReferenceTotalScore() {
        return accuracyReferenceTotalScore;
    }

    public void setAccuracyReferenceTotalScore(int accuracyReferenceTotalScore) {
        this.accuracyReferenceTotalScore = accuracyReferenceTotalScore;
    }

    public int getAccuracyReferenceScore() {
        return accuracyReferenceScore;
    }

    public void setAccuracyReferenceScore(int accuracyReferenceScore) {
        this.accuracyReferenceScore = accuracyReferenceScore;
    }
}
