/*
 * Models the reply to entering a live room: a status and message plus a DataBean with classroom
 * ids, account and app-id settings, the student's name and avatar, flags for whether class has
 * begun and whether to show a welcome, and a nested StatusBean of four string values. Only
 * DataBean and StatusBean implement Serializable, so a DataBean can be serialized by itself with
 * Java serialization while the outer reply cannot. Each level overrides toString, and the outer
 * one prints its data through DataBean's, which prints its status through StatusBean's, giving one
 * nested text.
 */
package com.cyvonex.fengxiao.app.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class EnterRoomResponse {

    /**
     * data, status and message start null and nothing here checks them, so a caller must test data
     * before reading its fields.
     */
    public DataBean data;
    /**
     * This status is a String, distinct from the StatusBean field of the same name inside
     * DataBean.
     */
    public String status;
    public String message;

    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // String concatenation turns a null status, message or data into the text null instead of
        // throwing; for example a reply with only status set to ok prints
        // EnterRoomResponse{status='ok', message='null', data=null}.
        return "EnterRoomResponse{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Fields are public and the accessors only read or assign them, with no validation or copying,
     * so a value set through one route is returned unchanged by the other.
     */
    @Keep
    public static class DataBean implements Serializable {

        public int awards;
        public int classroomId;
        public int smallClassroomId;
        public String smallClassroomDescription;
        public int tlsSkdAppId;
        public String tlsAccountRole;
        public int tlsAccountType;
        public String agoraAppId;
        public int accountId;
        public String studentName;
        public String studentAvatar;
        public String joinRs;
        public String platformId;
        /**
         * Int fields default to 0 when never set, so classIsBegin, showWelcome and every id read
         * as 0 on an unfilled bean, which cannot be told apart from an explicit 0.
         */
        public int classIsBegin;
        public int showWelcome;
        /**
         * StatusBean is Serializable, so a DataBean whose status is non-null can still be
         * serialized.
         */
        public StatusBean status;

        public int getAccountId() {
            return accountId;
        }

        public String getAgoraAppId() {
            return agoraAppId;
        }

        public int getAwards() {
            return awards;
        }

        public int getClassIsBegin() {
            return classIsBegin;
        }

        public int getClassroomId() {
            return classroomId;
        }

        public String getJoinRs() {
            return joinRs;
        }

        public String getPlatformId() {
            return platformId;
        }

        public int getShowWelcome() {
            return showWelcome;
        }

        public String getSmallClassroomDescription() {
            return smallClassroomDescription;
        }

        public int getSmallClassroomId() {
            return smallClassroomId;
        }

        public StatusBean getStatus() {
            return status;
        }

        public String getStudentAvatar() {
            return studentAvatar;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getTlsAccountRole() {
            return tlsAccountRole;
        }

        public int getTlsAccountType() {
            return tlsAccountType;
        }

        public int getTlsSkdAppId() {
            return tlsSkdAppId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public void setAgoraAppId(String agoraAppId) {
            this.agoraAppId = agoraAppId;
        }

        public void setAwards(int awards) {
            this.awards = awards;
        }

        public void setClassIsBegin(int classIsBegin) {
            this.classIsBegin = classIsBegin;
        }

        public void setClassroomId(int classroomId) {
            this.classroomId = classroomId;
        }

        public void setJoinRs(String joinRs) {
            this.joinRs = joinRs;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public void setShowWelcome(int showWelcome) {
            this.showWelcome = showWelcome;
        }

        public void setSmallClassroomDescription(String smallClassroomDescription) {
            this.smallClassroomDescription = smallClassroomDescription;
        }

        public void setSmallClassroomId(int smallClassroomId) {
            this.smallClassroomId = smallClassroomId;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public void setStudentAvatar(String studentAvatar) {
            this.studentAvatar = studentAvatar;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public void setTlsAccountRole(String tlsAccountRole) {
            this.tlsAccountRole = tlsAccountRole;
        }

        public void setTlsAccountType(int tlsAccountType) {
            this.tlsAccountType = tlsAccountType;
        }

        public void setTlsSkdAppId(int tlsSkdAppId) {
            this.tlsSkdAppId = tlsSkdAppId;
        }

        @Override
        public String toString() {
            // Lists fields in its own order, not declaration order: tlsAccountType comes before
            // agoraAppId and tlsAccountRole after accountId, so match output to fields by name.
            // Strings are wrapped in single quotes and ints are not, and status appends
            // StatusBean's text, or null when unset.
            return "DataBean{" +
                    "awards=" + awards +
                    ", classroomId=" + classroomId +
                    ", smallClassroomId=" + smallClassroomId +
                    ", smallClassroomDescription='" + smallClassroomDescription + '\'' +
                    ", tlsSkdAppId=" + tlsSkdAppId +
                    ", tlsAccountType=" + tlsAccountType +
                    ", agoraAppId='" + agoraAppId + '\'' +
                    ", accountId=" + accountId +
                    ", tlsAccountRole='" + tlsAccountRole + '\'' +
                    ", studentName='" + studentName + '\'' +
                    ", studentAvatar='" + studentAvatar + '\'' +
                    ", joinRs='" + joinRs + '\'' +
                    ", platformId='" + platformId + '\'' +
                    ", classIsBegin=" + classIsBegin +
                    ", showWelcome=" + showWelcome +
                    ", status=" + status +
                    '}';
        }

        @Keep
        public static class StatusBean implements Serializable {

            public String BARRAGE;
            public String APPRAISAL;
            public String SHOW_LINE;
            public String QUESTION;

            public String getAPPRAISAL() {
                return APPRAISAL;
            }

            public String getBARRAGE() {
                return BARRAGE;
            }

            public String getQUESTION() {
                return QUESTION;
            }

            public String getSHOW_LINE() {
                return SHOW_LINE;
            }

            public void setAPPRAISAL(String APPRAISAL) {
                this.APPRAISAL = APPRAISAL;
            }

            public void setBARRAGE(String BARRAGE) {
                this.BARRAGE = BARRAGE;
            }

            public void setQUESTION(String QUESTION) {
                this.QUESTION = QUESTION;
            }

            public void setSHOW_LINE(String SHOW_LINE) {
                this.SHOW_LINE = SHOW_LINE;
            }

            @Override
            public String toString() {
                // Prints the four values in declaration order, each quoted, so an unset one
                // appears as BARRAGE='null' with the word inside the quotes.
                return "StatusBean{" +
                        "BARRAGE='" + BARRAGE + '\'' +
                        ", APPRAISAL='" + APPRAISAL + '\'' +
                        ", SHOW_LINE='" + SHOW_LINE + '\'' +
                        ", QUESTION='" + QUESTION + '\'' +
                        '}';
            }
        }
    }
}
