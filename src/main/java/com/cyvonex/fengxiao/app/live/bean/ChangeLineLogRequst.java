/*
 * Carries the fields of a line-change log entry: the lesson, the target vendor, a mode, and the
 * client's type, version, role and operating system. It is a plain mutable holder with public
 * fields and matching accessors, and unlike the response beans it does not implement Serializable.
 */
package com.cyvonex.fengxiao.app.live.bean;

import androidx.annotation.Keep;

@Keep
public class ChangeLineLogRequst {

    /**
     * lessonId is a primitive int, so an unset lesson reads as 0 rather than null, while every
     * unset String field stays null.
     */
    public int lessonId;
    public String targetVendor;
    public String mode;
    public String clientType;
    public String clientVersion;
    public String role;
    public String osType;
    public String osVersion;

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getMode() {
        return mode;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRole() {
        return role;
    }

    public String getTargetVendor() {
        return targetVendor;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTargetVendor(String targetVendor) {
        this.targetVendor = targetVendor;
    }
}
