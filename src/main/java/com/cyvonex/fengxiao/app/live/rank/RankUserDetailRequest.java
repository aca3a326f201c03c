/*
 * Carries the account ids plus classroom, small-classroom and lesson ids that RankRequest fills in
 * and passes to the user-detail call; @Keep stops shrinking tools from removing or renaming it.
 */
package com.cyvonex.fengxiao.app.live.rank;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RankUserDetailRequest {

    /**
     * Filled by RankRequest with at most the first 50 queued ids, or with those from index 50 on
     * for overflow requests.
     */
    public List<String> accountIds;
    public String classroomId;
    public String lessonId;
    public String smallClassroomId;

    public RankUserDetailRequest() {
    }

    public List<String> getAccountIds() {
        return this.accountIds;
    }

    public String getClassroomId() {
        return this.classroomId;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public String getSmallClassroomId() {
        return this.smallClassroomId;
    }

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public void setSmallClassroomId(String smallClassroomId) {
        this.smallClassroomId = smallClassroomId;
    }
}
