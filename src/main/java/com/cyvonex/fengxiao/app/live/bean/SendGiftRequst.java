/*
 * Describes a gift sent in a lesson: a nested GiftInfoBean with a count, type, kind and sn, plus
 * the lesson id and a target mark. Both classes override toString, and the outer one embeds the
 * gift's text by concatenation.
 */
package com.cyvonex.fengxiao.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class SendGiftRequst {

    /**
     * giftInfo starts null, and toString then prints giftInfo=null rather than failing.
     */
    public GiftInfoBean giftInfo;
    public int lessonId;
    public String toMark;

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getToMark() {
        return toMark;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setToMark(String toMark) {
        this.toMark = toMark;
    }

    @Override
    public String toString() {
        return "SendGiftRequst{" +
                "giftInfo=" + giftInfo +
                ", lessonId=" + lessonId +
                ", toMark='" + toMark + '\'' +
                '}';
    }

    @Keep
    public static class GiftInfoBean {

        /**
         * giftCount is an int with no bounds check here, so zero or negative counts are stored as
         * given.
         */
        public int giftCount;
        public String type;
        public String kind;
        public String sn;

        public int getGiftCount() {
            return giftCount;
        }

        public String getKind() {
            return kind;
        }

        public String getSn() {
            return sn;
        }

        public String getType() {
            return type;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints kind before type, unlike the declaration order, with strings quoted; for
            // example a count of 2 and kind a, with sn and type unset, give
            // GiftInfoBean{giftCount=2, kind='a', sn='null', type='null'}.
            return "GiftInfoBean{" +
                    "giftCount=" + giftCount +
                    ", kind='" + kind + '\'' +
                    ", sn='" + sn + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
