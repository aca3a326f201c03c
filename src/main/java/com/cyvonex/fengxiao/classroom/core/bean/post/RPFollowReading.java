/*
 * Serializable follow-reading request holding integer classroom, lesson and small-classroom ids
 * plus giftSN and type strings, each with a plain getter and setter. Nothing checks the values, so
 * unset ints stay 0 and unset strings stay null.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import java.io.Serializable;

public class RPFollowReading implements Serializable {

    public int classroomId;
    /**
     * Kept as a string, unlike the integer ids beside it.
     */
    public String giftSN;
    public int lessonId;
    public int smallClassroomId;
    public String type;

    public int getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(int classroomId) {
        this.classroomId = classroomId;
    }

    public String getGiftSN() {
        return giftSN;
    }

    public void setGiftSN(String giftSN) {
        this.giftSN = giftSN;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getSmallClassroomId() {
        return smallClassroomId;
    }

    public void setSmallClassroomId(int smallClassroomId) {
        this.smallClassroomId = smallClassroomId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
