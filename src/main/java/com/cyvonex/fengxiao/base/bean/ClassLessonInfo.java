/*
 * Serializable value describing one class lesson: the identifiers are fixed at construction, while
 * the start and end times are volatile so a value written by one thread is seen by others.
 * toString renders the whole object as JSON with the shared Gson instance.
 */
package com.cyvonex.fengxiao.base.bean;

import java.io.Serializable;

import unnamed.GsonHelper;

public final class ClassLessonInfo implements Serializable {
    public final String lessonId;
    public final String classroomId;
    public final String courseId;
    public final int accountId;
    public final int smallClassId;
    /**
     * Both times stay 0 until their setters are called.
     */
    public volatile long startTimeInMillis;
    public volatile long endTimeInMillis;

    /**
     * Argument order is classroom, course and lesson ids, then smallClassId before accountId;
     * swapping the two ints compiles silently.
     */
    public ClassLessonInfo(
            String classroomId, String courseId, String lessonId, int smallClassId, int accountId) {
        this.classroomId = classroomId;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.accountId = accountId;
        this.smallClassId = smallClassId;
    }

    public int getAccountId() {
        return accountId;
    }

    public String getClassroomId() {
        return classroomId;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getEndTimeInMillis() {
        return endTimeInMillis;
    }

    public String getLessonId() {
        return lessonId;
    }

    public int getSmallClassId() {
        return smallClassId;
    }

    public long getStartTimeInMillis() {
        return startTimeInMillis;
    }

    public void setEndTimeInMillis(long endTimeInMillis) {
        this.endTimeInMillis = endTimeInMillis;
    }

    public void setStartTimeInMillis(long startTimeInMillis) {
        this.startTimeInMillis = startTimeInMillis;
    }

    @Override
    public String toString() {
        return GsonHelper.getGson().toJson(this);
    }
}
