/*
 * Holds the top-level course flags and status of a received appdata message, plus a nested
 * AuthInfoBean with room, user, timing and server details. All fields are public and filled from
 * outside; both classes add only toString output. @Keep on both classes stops code shrinking from
 * renaming or removing them, which reflection-based mapping of the parsed data needs.
 */
package com.cyvonex.sdk.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * APP中收到的appdata的解析信息
 */
@Keep
public class AppData {


    @Override
    public String toString() {
        // authInfo is printed through AuthInfoBean.toString, so the whole nested record appears; a
        // null authInfo prints as null.
        return "AppData{" +
                "courseType=" + courseType +
                ", success=" + success +
                ", vod=" + vod +
                ", authInfo=" + authInfo +
                ", status=" + status +
                '}';
    }

    /**
     * A second courseType exists inside authInfo; they are separate fields and nothing here keeps
     * them equal.
     */
    public int courseType;
    public boolean success;
    public boolean vod;

    public AuthInfoBean authInfo;
    public int status;

    @Keep
    public static class AuthInfoBean {

        /**
         * The course start, course end, current and end timestamps are long, while playStartTime
         * and playEndTime are int, so the two groups hold different ranges.
         */
        public long courseEndTime;
        public boolean chatAvaliable ;
        public int line;
        public long courseStartTime;
        public String roomId;
        public String teacherUniqueUserId;
        public String nickname;
        public String from;
        public String skinConfig;
        public String teacherImg;
        public boolean audioVideoStreamMerge;
        public String avatar;
        public String accessToken;
        public String userId;
        public String uniqueUserId;
        public String apiUid;
        public long currentTimestamp;
        /**
         * recordable is kept as a String rather than a boolean.
         */
        public String recordable;
        public String roomVideo;
        public String userRole;
        public long endTimestamp;
        public String studentImg;
        public int courseType;
        /**
         * In toString a null list prints as null and an empty one as [].
         */
        public List<String> testServers;
        public List<String> permissions;
        public int playStartTime;
        public String sid;
        public String courseTitle;
        public int playEndTime;
        public String tid;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null String prints as 'null'; the
            // numeric and boolean fields are primitives and cannot be null.
            return "AuthInfoBean{" +
                    "courseEndTime=" + courseEndTime +
                    ", courseType=" + courseType +
                    ", chatAvaliable=" + chatAvaliable +
                    ", line=" + line +
                    ", courseStartTime=" + courseStartTime +
                    ", roomId='" + roomId + '\'' +
                    ", tid='" + tid + '\'' +
                    ", sid='" + sid + '\'' +
                    ", courseTitle='" + courseTitle + '\'' +
                    ", teacherUniqueUserId='" + teacherUniqueUserId + '\'' +
                    ", playStartTime=" + playStartTime +
                    ", nickname='" + nickname + '\'' +
                    ", from='" + from + '\'' +
                    ", skinConfig='" + skinConfig + '\'' +
                    ", teacherImg='" + teacherImg + '\'' +
                    ", playEndTime=" + playEndTime +
                    ", audioVideoStreamMerge=" + audioVideoStreamMerge +
                    ", avatar='" + avatar + '\'' +
                    ", accessToken='" + accessToken + '\'' +
                    ", userId='" + userId + '\'' +
                    ", uniqueUserId='" + uniqueUserId + '\'' +
                    ", apiUid='" + apiUid + '\'' +
                    ", currentTimestamp=" + currentTimestamp +
                    ", recordable='" + recordable + '\'' +
                    ", roomVideo='" + roomVideo + '\'' +
                    ", userRole='" + userRole + '\'' +
                    ", endTimestamp=" + endTimestamp +
                    ", studentImg='" + studentImg + '\'' +
                    ", testServers=" + testServers +
                    ", permissions=" + permissions +
                    '}';
        }
    }
}
