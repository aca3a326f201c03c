/*
 * Holds the parameters for requesting a line URL: course and lesson ids as ints, a member role,
 * unique marks for the room and the user, and a vendor name. It is a plain mutable holder, and its
 * @Keep annotation keeps the class and its names intact under code shrinking.
 */
package com.cyvonex.fengxiao.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class RequestLineUrl {

    /**
     * Both ids are primitive ints, so an unset one is 0, never null.
     */
    public int courseId;
    public int lessonId;
    public String memberRole;
    public String roomUniqueMark;
    public String userUniqueMark;
    public String vendor;

    public int getCourseId() {
        return courseId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getMemberRole() {
        return memberRole;
    }

    public String getRoomUniqueMark() {
        return roomUniqueMark;
    }

    public String getUserUniqueMark() {
        return userUniqueMark;
    }

    public String getVendor() {
        return vendor;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setMemberRole(String memberRole) {
        this.memberRole = memberRole;
    }

    public void setRoomUniqueMark(String roomUniqueMark) {
        this.roomUniqueMark = roomUniqueMark;
    }

    public void setUserUniqueMark(String userUniqueMark) {
        this.userUniqueMark = userUniqueMark;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
