/*
 * Serializable request body with fromMark, lessonId and worth strings and a nested GiftInfoBean of
 * count, kind, sn and type strings. newGiftInfo builds the gift part with fixed values and the
 * classroom id as sn. The caller still has to attach it with setGiftInfo and fill in the outer
 * fields. @Keep tells the Android code shrinker to keep this class from being removed or renamed.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RPRedPackage implements Serializable {
    public String fromMark;
    public GiftInfoBean giftInfo;
    public String lessonId;
    /**
     * Held as text, not a number; nothing here parses it.
     */
    public String worth;

    public String getFromMark() {
        return fromMark;
    }

    public void setFromMark(String fromMark) {
        this.fromMark = fromMark;
    }

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfoBean giftInfo) {
        this.giftInfo = giftInfo;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getWorth() {
        return worth;
    }

    public void setWorth(String worth) {
        this.worth = worth;
    }

    /**
     * Static nested type, so it can be created by newGiftInfo without an outer instance.
     */
    public static class GiftInfoBean implements Serializable {

        public String giftCount;
        public String kind;
        public String sn;
        public String type;

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }

        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Returns a new entry on each call: giftCount "1" (from String.valueOf(1)), kind "award", type
     * "DIY_LUCKY_COWRIE", and sn set to the given classroomId, copied as is even if null.
     */
    public static GiftInfoBean newGiftInfo(String classroomId) {
        GiftInfoBean giftInfoBean = new GiftInfoBean();
        giftInfoBean.giftCount = String.valueOf(1);
        giftInfoBean.kind = "award";
        giftInfoBean.type = "DIY_LUCKY_COWRIE";
        giftInfoBean.sn = classroomId;
        return giftInfoBean;
    }
}
