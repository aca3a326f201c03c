/*
 * A plain EventBus payload whose message field works as a tag, e.g. "enterRoom" or "tvBack" from
 * ClassRoomModule. One constructor fills the course, lesson and room ids, the other only a url.
 * Fields not set by the chosen constructor stay null.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import androidx.annotation.Keep;

@Keep
public class EnterRoomMessage {

    public String message;

    public String url;

    public EnterRoomMessage(String message, String courseId, String lessonid, String roomid) {
        this.message = message;
        this.courseId = courseId;
        this.lessonid = lessonid;
        this.roomid = roomid;
    }

    public String courseId;


    public String lessonid;


    public String roomid;


    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EnterRoomMessage(String message, String url) {
        this.message = message;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
