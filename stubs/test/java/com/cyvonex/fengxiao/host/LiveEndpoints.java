package com.cyvonex.fengxiao.host;

import static com.cyvonex.fengxiao.host.StubServer.status;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Live-class endpoints of the REST API (api/gw/api/v1/live/...): the rooms the school runs, the
 * students who enter them (in order, which gives the welcome rank), the Tencent login signature,
 * the line choice and the in-house engine's line URL.
 */
public final class LiveEndpoints {
    static final String BASE = "/api/gw/api/v1/live/";
    /** The Tencent app the rooms run on. */
    public static final int TLS_APP_ID = 1400000001;
    /** The in-house engine's host a line URL points at. */
    public static final String LINE_HOST = "https://www.live-class.example/line/room";

    /** One live room of the schedule. */
    public static final class Room {
        public final String roomId;
        public final String courseId;
        public final String lessonId;
        public String screenType = "FULL_SCREEN";
        public String tvShowId;
        public List<String> vendors = new ArrayList<>(Arrays.asList("TX", "ZIYAN"));
        public String recommendVendor = "TX";
        public String forceVendor;
        public int classIsBegin;
        public int showWelcome = 1;
        public String appraisal;
        /** the students who entered, in order */
        public final List<Integer> entered = new ArrayList<>();
        /** recorded streams: url -> streamType */
        public final Map<String, String> playback = new LinkedHashMap<>();

        public Room(String roomId, String courseId, String lessonId) {
            this.roomId = roomId;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }
    }

    /** The state of one install of the server. */
    public static final class State {
        public final Map<String, Room> rooms = new LinkedHashMap<>();
        /** mobile -> account id */
        public final Map<String, Integer> accounts = new LinkedHashMap<>();

        public Room room(String roomId, String courseId, String lessonId) {
            Room room = new Room(roomId, courseId, lessonId);
            rooms.put(roomId, room);
            return room;
        }

        public Room lesson(String courseId, String lessonId) {
            for (Room room : rooms.values()) {
                if (room.courseId.equals(courseId) && room.lessonId.equals(lessonId)) return room;
            }
            return null;
        }

        public synchronized int account(String mobile) {
            return accounts.computeIfAbsent(mobile, m -> 5001 + accounts.size());
        }
    }

    private static State state;

    public static State state() {
        return state;
    }

    static void install(StubServer server) {
        state = new State();
        final State live = state;
        Room first = live.room("3001", "21", "101");
        first.playback.put("https://www.live-class.example/media/101/screen.m3u8", "SCREEN");
        live.room("3002", "21", "102").screenType = "SPLIT_SCREEN_THREE";
        Room tv = live.room("3003", "22", "201");
        tv.screenType = "TV_FULL_SCREEN";
        tv.tvShowId = "tv201";

        server.route(BASE + "beforeEnterRoom", call -> {
            Room room = live.rooms.get(call.query.get("roomId"));
            if (room == null) return status(false, "课程不存在", null);
            Map<String, Object> data = vendors(room);
            data.put("tvShowId", room.tvShowId);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", "1");
            body.put("success", true);
            body.put("data", data);
            return StubServer.json(body);
        });
        server.route(BASE + "enterRoom", call -> {
            String mobile = call.user();
            Room room = live.rooms.get(call.query.get("roomId"));
            if (mobile == null) return status(false, "未登录", null);
            if (room == null) return status(false, "课程不存在", null);
            int account = live.account(mobile);
            if (!room.entered.contains(account)) room.entered.add(account);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("classroomId", Integer.parseInt(room.roomId));
            data.put("tlsSkdAppId", TLS_APP_ID);
            data.put("tlsAccountType", 1);
            data.put("tlsAccountRole", "Student");
            data.put("accountId", account);
            data.put("studentName", "学生" + mobile.substring(mobile.length() - 4));
            data.put("studentAvatar", "https://img.live-class.example/avatar/" + account + ".png");
            JsonObject joined = new JsonObject();
            joined.addProperty("joinTimeRank", room.classIsBegin == 1 ? -1 : room.entered.indexOf(account) + 1);
            joined.addProperty("awards", room.classIsBegin == 1 ? 0 : Math.max(0, 4 - room.entered.indexOf(account)));
            data.put("joinRs", joined.toString());
            data.put("platformId", "fx-" + account);
            data.put("classIsBegin", room.classIsBegin);
            data.put("showWelcome", room.showWelcome);
            Map<String, Object> commands = new LinkedHashMap<>();
            commands.put("APPRAISAL", room.appraisal);
            data.put("status", commands);
            return status(true, "", data);
        });
        server.route(BASE + "playback", call -> {
            Room room = live.lesson(call.query.get("courseId"), call.query.get("lessonId"));
            if (room == null || room.playback.isEmpty()) return status(false, "暂无回放", null);
            List<Map<String, String>> streams = new ArrayList<>();
            room.playback.forEach((url, type) -> {
                Map<String, String> stream = new LinkedHashMap<>();
                stream.put("url", url);
                stream.put("streamType", type);
                streams.add(stream);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", streams);
            data.put("screenType", room.screenType);
            return status(true, "", data);
        });
        // the Tencent login signature: only for the caller's own identifier
        server.route(BASE + "signature", call -> {
            String mobile = call.user();
            String identifier = call.query.get("identifier");
            if (mobile == null || !("android-" + live.account(mobile)).equals(identifier)) {
                return status(false, "签名失败", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signature", sign(TLS_APP_ID + ":" + identifier));
            return status(true, "", data);
        });
        server.route(BASE + "choose", call -> {
            Room room = live.lesson(call.query.get("courseId"), call.query.get("lessonId"));
            if (call.user() == null) return status(false, "未登录", null);
            if (room == null) return status(false, "课程不存在", null);
            return status(true, "", vendors(room));
        });
        // the in-house engine's URL: the room and the user it enters as, for a student who entered
        server.route(BASE + "lineUrl", call -> {
            JsonObject body = call.json();
            String mobile = call.user();
            Room room = live.rooms.get(body.get("roomUniqueMark").getAsString());
            if (mobile == null || room == null || !room.entered.contains(live.account(mobile))) {
                return status(false, "无权进入教室", null);
            }
            if (!room.vendors.contains(body.get("vendor").getAsString())) return status(false, "线路不可用", null);
            int account = live.account(mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", LINE_HOST + "?roomId=" + room.roomId + "&userId=" + body.get("userUniqueMark").getAsString()
                    + "&accessToken=" + sign(room.roomId + ":" + account) + "&nickname=" + account);
            return status(true, "", data);
        });
    }

    private static Map<String, Object> vendors(Room room) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allVendor", room.vendors);
        data.put("forceVendor", room.forceVendor);
        data.put("recommendVendor", room.recommendVendor);
        data.put("screenType", room.screenType);
        return data;
    }

    static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 16; i++) hex.append(String.format("%02x", digest[i]));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
