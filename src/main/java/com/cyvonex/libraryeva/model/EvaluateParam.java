/*
 * Settings for one evaluation: reference text, user id, keywords, text type, evaluation mode, text
 * mode, rank and maximum record time. The defaults are adult mode, normal text mode and a rank of
 * 100. The only constructor takes the reference text, and no setter checks the value it stores.
 */
package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

@Keep
public class EvaluateParam {

    /**
     * 评测模式儿童
     */
    public static final int EVALUATE_MODE_CHILD = 0;

    /**
     * 评测模式成人
     */
    public static final int EVALUATE_MODE_ADULT = 1;

    /**
     * 文本评测-普通模式
     */
    public static final int TEXT_MODE_NORMAL = 0;

    /**
     * 文本评测-自定义
     */
    public static final int TEXT_MODE_CUSTOM = 3;

    /**
     * 满分
     */
    public static final int RANK_100 = 100;

    /**
     * 四分
     */
    public static final int RANK_4 = 4;

    // 鉴权由uid提供
    public String userId;

    // 评测文本
    public String refText;

    // 评测关键词
    public String keyWords;

    // 文字评测类型
    public RefTextType refTextType;

    // 默认评测模式0儿童/1成人
    public int evaluateMode = EVALUATE_MODE_ADULT;

    // 文字模式，普通／自定义
    public int textMode = TEXT_MODE_NORMAL;

    // 默认评分标准0-255 (100、4)
    public int rank = RANK_100;

    //录制语音最长时间
    public long maxRecordTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getEvaluateMode() {
        return evaluateMode;
    }

    /**
     * Expects EVALUATE_MODE_CHILD (0) or EVALUATE_MODE_ADULT (1), but any int is kept.
     */
    public void setEvaluateMode(int evaluateMode) {
        this.evaluateMode = evaluateMode;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public long getMaxRecordTime() {
        return maxRecordTime;
    }

    /**
     * maxRecordTime starts at 0 and accepts any long, negatives included.
     */
    public void setMaxRecordTime(long maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Any int is stored; the constants offer 100 and 4, and the field comment's 0-255 range is not
     * enforced here.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    public RefTextType getRefTextType() {
        return refTextType;
    }

    /**
     * refTextType is null until this is called, since it has no default.
     */
    public void setRefTextType(RefTextType refTextType) {
        this.refTextType = refTextType;
    }

    public int getTextMode() {
        return textMode;
    }

    /**
     * Named constants exist only for 0 and 3; any other value is stored unchanged.
     */
    public void setTextMode(int textMode) {
        this.textMode = textMode;
    }

    /**
     * Sole constructor, so every instance starts from a reference text, and null is accepted;
     * userId, keyWords and refTextType stay null until set.
     */
    public EvaluateParam(String refText) {
        this.refText = refText;
    }
}
