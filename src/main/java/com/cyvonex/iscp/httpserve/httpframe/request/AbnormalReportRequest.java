/*
 * Serializable holder for a report made of code, app id and type strings, plus a nested
 * Description of four more strings. Every field is public and also has a getter and setter, and
 * nothing is checked, so unset fields stay null.
 */
package com.cyvonex.iscp.httpserve.httpframe.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AbnormalReportRequest implements Serializable {
    //流水
    public String code;
    //应用id
    public String appId;
    //类型
    public String type;
    //描述
    public Description description;

    public String getAppId() {
        return this.appId;
    }

    public String getCode() {
        return this.code;
    }

    public Description getDescription() {
        return this.description;
    }

    public String getType() {
        return this.type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stores the given Description as is; null is accepted, and getDescription then returns null.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Inner, not static, so each Description keeps a reference to the AbnormalReportRequest that
     * created it and is built as request.new Description(); Java serialization of a Description
     * writes that enclosing request too.
     */
    @Keep
    public class Description implements Serializable{
        //客户端信息
        public String deviceInfo;

        //错误信息
        public String message;

        //服务端版本号
        public String serverVersion;

        //时间
        public String time;

        public String getDeviceInfo() {
            return this.deviceInfo;
        }

        public String getMessage() {
            return this.message;
        }

        public String getServerVersion() {
            return this.serverVersion;
        }

        public String getTime() {
            return this.time;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setServerVersion(String serverVersion) {
            this.serverVersion = serverVersion;
        }

        /**
         * Accepts any string, so no date format or null check is applied to time.
         */
        public void setTime(String time) {
            this.time = time;
        }
    }


}
