/*
 * Plain data holder for a response that adds a success flag and one DataBean to BaseResponse. The
 * DataBean in turn nests one MvpBean, one RichBoxBean, two integer ids and a count. Every level
 * keeps public fields alongside getter and setter pairs, so reading a field directly or through
 * its getter gives the same value. No method does more than read or write one field.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import androidx.annotation.Keep;

import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.Serializable;

@Keep
public class MVPResponse extends BaseResponse {

    public DataBean data;
    /**
     * Primitive boolean, so it reads false until set, and there is no separate null state to tell
     * "not set" apart from false.
     */
    public boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Serializable payload. The int fields default to 0 and the two nested bean references to null
     * when they are never set, so callers should check mvp and richBox before dereferencing them.
     */
    @Keep
    public static class DataBean implements Serializable {

        public MvpBean mvp;
        public int smallClassId;
        public int lessonId;
        public RichBoxBean richBox;
        public int mvpAwardsCowrieCount;

        public int getLessonId() {
            return lessonId;
        }

        public MvpBean getMvp() {
            return mvp;
        }

        public int getMvpAwardsCowrieCount() {
            return mvpAwardsCowrieCount;
        }

        public RichBoxBean getRichBox() {
            return richBox;
        }

        public int getSmallClassId() {
            return smallClassId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public void setMvp(MvpBean mvp) {
            this.mvp = mvp;
        }

        public void setMvpAwardsCowrieCount(int mvpAwardsCowrieCount) {
            this.mvpAwardsCowrieCount = mvpAwardsCowrieCount;
        }

        public void setRichBox(RichBoxBean richBox) {
            this.richBox = richBox;
        }

        public void setSmallClassId(int smallClassId) {
            this.smallClassId = smallClassId;
        }

        /**
         * Holds a count, a name and a worth value. Only name can be null; the two ints default to
         * 0.
         */
        @Keep
        public static class RichBoxBean implements Serializable {
            public int count;
            public String name;
            public int worth;

            public int getCount() {
                return count;
            }

            public String getName() {
                return name;
            }

            public int getWorth() {
                return worth;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setWorth(int worth) {
                this.worth = worth;
            }
        }

        /**
         * Three String fields and one int, each with a plain getter and setter and no checks.
         */
        @Keep
        public static class MvpBean implements Serializable {

            public String n;
            public int i;
            public String a;
            public String d;

            public String getA() {
                return a;
            }

            public String getD() {
                return d;
            }

            public int getI() {
                return i;
            }

            public String getN() {
                return n;
            }

            public void setA(String a) {
                this.a = a;
            }

            public void setD(String d) {
                this.d = d;
            }

            public void setI(int i) {
                this.i = i;
            }

            public void setN(String n) {
                this.n = n;
            }
        }
    }
}
