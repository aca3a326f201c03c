/*
 * Serializable holder for one classroom's session settings, filled field by field through its
 * setters. GoToNextRoom.postFxClass copies the room, course and lesson ids and values from the
 * enter-room response into it, then places it on a CardData.
 */
package com.cyvonex.fengxiao.app.live;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field makes previously serialized instances fail to deserialize.
 */
public class LiveAttribute implements Serializable {
    public String roomId;
    public String courseId;
    public String lessonId;
    /**
     * The three CMD fields stay null unless postFxClass finds a non-empty status and a non-empty
     * value for that command.
     */
    public String CMD_appraisal;
    public String CMD_barrage;
    public String CMD_QUESTION;
    /**
     * The int fields default to 0 until they are set, so a stored 0 cannot be told apart from a
     * value that was never filled.
     */
    public int smallClassId;
    /**
     * Filled from the response's smallClassroomDescription, while smallClassId comes from
     * smallClassroomId.
     */
    public String smallClassDec;
    public int classIsBegin;
    public int showWelcome;
    /**
     * Filled from the response's tlsSkdAppId, and txType from tlsAccountType.
     */
    public int txID;
    public int txType;
    public String tlsAccountRole;
    public int accountId;

    public String platformId;
    public String studentName;
    /**
     * Set from studentAvatar in the response.
     */
    public String avatar;
    /**
     * Filled from the response's joinRs and kept as a String, unlike the int fields above.
     */
    public String joinNum;

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getClassIsBegin() {
        return classIsBegin;
    }

    public void setClassIsBegin(int classIsBegin) {
        this.classIsBegin = classIsBegin;
    }

    public String getSmallClassDec() {
        return smallClassDec;
    }

    public void setSmallClassDec(String smallClassDec) {
        this.smallClassDec = smallClassDec;
    }

    public int getShowWelcome() {
        return showWelcome;
    }

    public void setShowWelcome(int showWelcome) {
        this.showWelcome = showWelcome;
    }

    public int getSmallClassId() {
        return smallClassId;
    }

    public void setSmallClassId(int smallClassId) {
        this.smallClassId = smallClassId;
    }

    public String getCMD_QUESTION() {
        return CMD_QUESTION;
    }

    public void setCMD_QUESTION(String CMD_QUESTION) {
        this.CMD_QUESTION = CMD_QUESTION;
    }

    public String getTlsAccountRole() {
        return tlsAccountRole;
    }

    public void setTlsAccountRole(String tlsAccountRole) {
        this.tlsAccountRole = tlsAccountRole;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public int getTxID() {
        return txID;
    }

    public void setTxID(int txID) {
        this.txID = txID;
    }

    public String getCMD_appraisal() {
        return CMD_appraisal;
    }

    public void setCMD_appraisal(String CMD_appraisal) {
        this.CMD_appraisal = CMD_appraisal;
    }

    public String getCMD_barrage() {
        return CMD_barrage;
    }

    public void setCMD_barrage(String CMD_barrage) {
        this.CMD_barrage = CMD_barrage;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
