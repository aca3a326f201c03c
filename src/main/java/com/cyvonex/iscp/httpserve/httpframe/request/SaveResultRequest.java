/*
 * Serializable holder for four public strings (app id, device info, score id and audio URL), each
 * also reachable through a getter and setter. Nothing is validated, so any field left unset stays
 * null.
 */
package com.cyvonex.iscp.httpserve.httpframe.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SaveResultRequest implements Serializable {

    public String appId;

    public String deviceInfo;

    public String scoreId;

    public String audioUrl;


    public String getAppId() {
        return this.appId;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public String getScoreId() {
        return this.scoreId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

}
