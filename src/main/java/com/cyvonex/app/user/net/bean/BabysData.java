/*
 * Models a reply that carries a parent and a list of babies: code and msg at the top, then a data
 * part with one ParentBean and a list of BabysBean. Each BabysBean joins a BabyBean holding
 * avatar, englishName and id, a lifeCycle string, and a list of SetCookiesBean entries pairing a
 * cookie string with its URL. All classes are kept through code shrinking and offer public fields
 * beside plain getters and setters; nothing here checks values, so any field or list may be null.
 */
package com.cyvonex.app.user.net.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class BabysData {

    public DataBean data;
    public int code;
    public String msg;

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

    @Keep
    public static class DataBean {

        /**
         * A single parent record, unlike babys, which is a list.
         */
        public ParentBean parent;
        /**
         * Stays null until setBabys or a direct assignment, so any loop over it needs a null
         * check.
         */
        public List<BabysBean> babys;

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        public List<BabysBean> getBabys() {
            return babys;
        }

        public void setBabys(List<BabysBean> babys) {
            this.babys = babys;
        }

        @Keep
        public static class ParentBean {

            /**
             * Kept as a String, as is the baby id.
             */
            public String id;
            public String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
        @Keep
        public static class BabysBean {

            /**
             * Profile part of the entry; the lifeCycle string sits beside it rather than inside
             * it.
             */
            public BabyBean baby;
            public String lifeCycle;
            /**
             * Each entry carries its own cookie list, so cookies vary per baby rather than per
             * reply.
             */
            public List<SetCookiesBean> setCookies;

            public BabyBean getBaby() {
                return baby;
            }

            public void setBaby(BabyBean baby) {
                this.baby = baby;
            }

            public String getLifeCycle() {
                return lifeCycle;
            }

            public void setLifeCycle(String lifeCycle) {
                this.lifeCycle = lifeCycle;
            }

            public List<SetCookiesBean> getSetCookies() {
                return setCookies;
            }

            public void setSetCookies(List<SetCookiesBean> setCookies) {
                this.setCookies = setCookies;
            }

            @Keep
            public static class BabyBean {

                public String avatar;
                public String englishName;
                public String id;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getEnglishName() {
                    return englishName;
                }

                public void setEnglishName(String englishName) {
                    this.englishName = englishName;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
            /**
             * A cookie-and-URL pair: setCookie holds the cookie text and url the address it goes
             * with.
             */
            @Keep
            public static class SetCookiesBean {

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
}
