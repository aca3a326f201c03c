/*
 * Builds the body of a comment post: classroom, lesson and course ids, an in-class marker and the
 * text, all as Strings, plus a list of TagIdsBean groups, each with a level, a type and a list of
 * tag id strings. Neither class is Serializable, and both only store what is set.
 */
package com.cyvonex.fengxiao.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class PostCommentRequst {

    /**
     * The ids here are Strings, although other beans in this package hold lessonId and courseId as
     * int, so a caller must pass them as text.
     */
    public String classroomId;
    public String lessonId;
    public String courseId;
    public String inClass;
    public String text;
    public List<TagIdsBean> tagIds;

    public String getClassroomId() {
        return classroomId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getInClass() {
        return inClass;
    }

    public String getLessonId() {
        return lessonId;
    }

    public List<TagIdsBean> getTagIds() {
        return tagIds;
    }

    public String getText() {
        return text;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setTagIds(List<TagIdsBean> tagIds) {
        this.tagIds = tagIds;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Keep
    public static class TagIdsBean {

        public int level;
        public int type;
        /**
         * tagId is held by reference and the getter returns that same list, so changes made to it
         * after setting show up in this request.
         */
        public List<String> tagId;

        public int getLevel() {
            return level;
        }

        public List<String> getTagId() {
            return tagId;
        }

        public int getType() {
            return type;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setTagId(List<String> tagId) {
            this.tagId = tagId;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
