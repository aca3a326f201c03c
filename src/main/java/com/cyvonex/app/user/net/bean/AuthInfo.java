/*
 * Models an authentication reply: a numeric code with msg and desc texts, plus a nested data part
 * carrying a token and a list of cookie entries, each entry a cookie string with its URL. Every
 * class here is kept through code shrinking and exposes public fields beside plain getters and
 * setters.
 */
package com.cyvonex.app.user.net.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AuthInfo {

    public DataBean data;
    public int code;
    public String msg;
    public String desc;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Payload part; token and setcookie stay null until set, so readers must check both.
     */
    @Keep
    public static class DataBean {

        public String token;
        public List<SetcookieBean> setcookie;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public List<SetcookieBean> getSetcookie() {
            return setcookie;
        }

        public void setSetcookie(List<SetcookieBean> setcookie) {
            this.setcookie = setcookie;
        }

        /**
         * One cookie entry: the setCookie string and the URL it is meant for.
         */
        @Keep
        public static class SetcookieBean {

            public String setCookie;
            public String url;

            public String getSetCookie() {
                return setCookie;
            }

            public void setSetCookie(String setCookie) {
                this.setCookie = setCookie;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
