package com.cyvonex.fengxiao.host;

import static com.cyvonex.fengxiao.host.StubServer.status;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the live-class endpoints of the app's REST API (api/gw/api/v1/live/..., gift/, rank/, comment/): the rooms
 * the school runs, the students who enter them (in order, which gives the welcome rank), the
 * Tencent login signature, the line choice and the in-house engine's line URL, the coins students
 * hold and spend on gifts, the points that rank them, bans, and the ratings of lessons.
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
        /** the in-house line's server is out: it gives no line URL */
        public boolean lineDown;
        public int classIsBegin;
        public int showWelcome = 1;
        /** how many students the room takes */
        public int capacity = 100;
        public String appraisal;
        public String nextRoomId;
        public String smallClassDesc = "一班";
        /** account -> points earned in this class */
        public final Map<Integer, Integer> points = new LinkedHashMap<>();
        /** account -> times the student spoke */
        public final Map<Integer, Integer> spoken = new LinkedHashMap<>();
        /** students the teacher took the right to speak from */
        public final Set<Integer> banned = new HashSet<>();
        /** gifts sent: "account:kind*count" */
        public final List<String> gifts = new ArrayList<>();
        /** ratings posted, as sent */
        public final List<JsonObject> comments = new ArrayList<>();
        /** line changes logged: "mode:vendor" */
        public final List<String> lineLog = new ArrayList<>();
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
        /** account -> coins */
        public final Map<Integer, Integer> balances = new LinkedHashMap<>();
        public final List<String> filterWords = new ArrayList<>(Arrays.asList("笨蛋", "傻瓜"));
        /** kind -> {kind, name, worth, attachment} */
        public final Map<String, Map<String, Object>> giftCatalogue = new LinkedHashMap<>();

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

        public synchronized String mobile(int account) {
            for (Map.Entry<String, Integer> entry : accounts.entrySet()) {
                if (entry.getValue() == account) return entry.getKey();
            }
            return null;
        }

        /** A new student starts with 100 coins. */
        public synchronized int balance(int account) {
            return balances.computeIfAbsent(account, a -> 100);
        }

        /** Coins won in class (red packets, the MVP box, papers, follow-readings) join the student's balance. */
        public synchronized void credit(String mobile, int coins) {
            int account = account(mobile);
            balances.put(account, balance(account) + coins);
        }

        void gift(String kind, String name, int worth) {
            Map<String, Object> gift = new LinkedHashMap<>();
            gift.put("kind", kind);
            gift.put("name", name);
            gift.put("worth", worth);
            gift.put("attachment", "https://www.live-class.example/gift/" + kind + ".png");
            giftCatalogue.put(kind, gift);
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
        first.nextRoomId = "3002";
        live.gift("flower", "鲜花", 10);
        live.gift("cup", "奖杯", 30);

        StubServer.Handler beforeEnter = call -> {
            Room room = live.rooms.get(call.query.get("roomId"));
            if (room == null) return status(false, "课程不存在", null);
            Map<String, Object> data = vendors(room);
            data.put("tvShowId", room.tvShowId);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", "1");
            body.put("success", true);
            body.put("data", data);
            return StubServer.json(body);
        };
        server.route(BASE + "beforeEnterRoom", beforeEnter);
        server.route(BASE + "nextRoom", beforeEnter);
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
            data.put("smallClassroomId", Integer.parseInt(room.roomId));
            data.put("smallClassroomDescription", room.smallClassDesc);
            data.put("classIsBegin", room.classIsBegin);
            data.put("showWelcome", room.showWelcome);
            Map<String, Object> commands = new LinkedHashMap<>();
            commands.put("APPRAISAL", room.appraisal);
            // the question the lesson is on, run again on entry
            commands.put("QUESTION", ClassroomEndpoints.signals.get(room.lessonId));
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
            if (room.entered.size() > room.capacity) return status(false, "教室人数已满", null);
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
            if (room.lineDown || !room.vendors.contains(body.get("vendor").getAsString())) return status(false, "线路不可用", null);
            int account = live.account(mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", LINE_HOST + "?roomId=" + room.roomId + "&userId=" + body.get("userUniqueMark").getAsString()
                    + "&accessToken=" + sign(room.roomId + ":" + account) + "&nickname=" + account);
            return status(true, "", data);
        });
        server.route(BASE + "changeLineLog", call -> {
            JsonObject body = call.json();
            Room room = lessonRoom(live, body.get("lessonId").getAsString());
            if (room == null) return status(false, "课程不存在", null);
            room.lineLog.add(body.get("mode").getAsString() + ":" + body.get("targetVendor").getAsString());
            return status(true, "", null);
        });
        server.route(BASE + "balance", call -> {
            if (call.user() == null) return status(false, "未登录", null);
            int account = Integer.parseInt(call.query.get("accountId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", live.balance(account));
            return status(true, "", data);
        });
        server.route(BASE + "personalBan", call -> {
            Room room = live.rooms.get(call.query.get("roomId"));
            if (room == null) return status(false, "课程不存在", null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banned", room.banned.contains(Integer.parseInt(call.query.get("accountId"))));
            return status(true, "", data);
        });
        server.route(BASE + "filterWords", call -> status(true, "", live.filterWords));
        // a gift costs its worth times the count, taken from the sender's coins
        server.route(BASE + "sendGift", call -> {
            String mobile = call.user();
            if (mobile == null) return status(false, "未登录", null);
            JsonObject body = call.json();
            JsonObject info = body.getAsJsonObject("giftInfo");
            Map<String, Object> gift = live.giftCatalogue.get(info.get("kind").getAsString());
            Room room = lessonRoom(live, body.get("lessonId").getAsString());
            int count = info.get("giftCount").getAsInt();
            if (gift == null || room == null || count <= 0) return status(false, "礼物不存在", null);
            int account = live.account(mobile);
            int cost = (Integer) gift.get("worth") * count;
            synchronized (live) {
                int balance = live.balance(account);
                if (balance < cost) return status(false, "蜂币不足", null);
                live.balances.put(account, balance - cost);
            }
            room.gifts.add(account + ":" + gift.get("kind") + "*" + count);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balance", live.balance(account));
            return status(true, "", data);
        });
        server.route("/api/gw/api/v1/gift/list", call -> giftReply(new ArrayList<>(live.giftCatalogue.values())));
        server.route("/api/gw/api/v1/gift/expList", call -> {
            List<Map<String, String>> exps = new ArrayList<>();
            for (String name : new String[]{"smile", "clap", "heart"}) {
                Map<String, String> exp = new LinkedHashMap<>();
                exp.put("kind", name);
                exp.put("name", name);
                exp.put("image", "https://www.live-class.example/exp/" + name + ".png");
                exps.add(exp);
            }
            return giftReply(exps);
        });
        // ranks come from points: the class's own, or the whole lesson's (every room of it)
        server.route("/api/gw/api/v1/rank/small", call -> {
            Room room = live.rooms.get(call.query.get("roomId"));
            String mobile = call.user();
            if (mobile == null) return status(false, "未登录", null);
            if (room == null) return status(false, "课程不存在", null);
            return rank(room.points, live.account(mobile), room.spoken);
        });
        server.route("/api/gw/api/v1/rank/world", call -> {
            String mobile = call.user();
            if (mobile == null) return status(false, "未登录", null);
            Map<Integer, Integer> points = new LinkedHashMap<>();
            for (Room room : live.rooms.values()) {
                if (room.lessonId.equals(call.query.get("lessonId"))) {
                    room.points.forEach((account, p) -> points.merge(account, p, Integer::sum));
                }
            }
            return rank(points, live.account(mobile), new LinkedHashMap<>());
        });
        server.route("/api/gw/api/v1/rank/userDetail", call -> {
            JsonObject body = call.json();
            Room room = live.rooms.get(body.get("classroomId").getAsString());
            List<Map<String, Object>> details = new ArrayList<>();
            for (JsonElement id : body.getAsJsonArray("accountIds")) {
                int account = id.getAsInt();
                String mobile = live.mobile(account);
                if (mobile == null) continue;
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("i", account);
                detail.put("a", "//www.live-class.example/avatar/" + account + ".png");
                detail.put("n", "学生" + mobile.substring(mobile.length() - 4));
                detail.put("d", room == null ? "" : room.smallClassDesc);
                details.add(detail);
            }
            return status(true, "", details);
        });
        // the tags a lesson is rated with: for each of five levels, a few of each row (type 1, 2, 3)
        server.route("/api/gw/api/v1/comment/tags", call -> {
            if (live.rooms.get(call.query.get("classroomId")) == null) return status(false, "课程不存在", null);
            return status(true, "", commentTags());
        });
        server.route("/api/gw/api/v1/comment/post", call -> {
            JsonObject body = call.json();
            Room room = live.rooms.get(body.get("classroomId").getAsString());
            if (call.user() == null) return status(false, "未登录", null);
            if (room == null || !room.lessonId.equals(body.get("lessonId").getAsString())) return status(false, "课程不存在", null);
            JsonArray rows = body.getAsJsonArray("tagIds");
            if (rows == null || rows.size() != 3) return status(false, "请评价全部三项", null);
            for (JsonElement row : rows) {
                JsonObject tagRow = row.getAsJsonObject();
                int level = tagRow.get("level").getAsInt();
                int type = tagRow.get("type").getAsInt();
                for (JsonElement tag : tagRow.getAsJsonArray("tagId")) {
                    if (tag.getAsInt() / 100 != level || tag.getAsInt() / 10 % 10 != type) return status(false, "标签不存在", null);
                }
            }
            room.comments.add(body);
            return status(true, "感谢评价", null);
        });
    }

    private static Room lessonRoom(State live, String lessonId) {
        for (Room room : live.rooms.values()) {
            if (room.lessonId.equals(lessonId)) return room;
        }
        return null;
    }

    /** The gift service's envelope: status 0 and the content. */
    private static StubServer.Reply giftReply(Object content) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", 0);
        body.put("content", content);
        return StubServer.json(body);
    }

    /** Rows best first (ties by account); the asker's rank counts from 1, 0 without points. */
    private static StubServer.Reply rank(Map<Integer, Integer> points, int account, Map<Integer, Integer> spoken) {
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(points.entrySet());
        rows.sort((x, y) -> !x.getValue().equals(y.getValue()) ? y.getValue() - x.getValue() : x.getKey() - y.getKey());
        List<Map<String, Object>> z = new ArrayList<>();
        int own = 0;
        for (int i = 0; i < rows.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("a", String.valueOf(rows.get(i).getKey()));
            row.put("b", rows.get(i).getValue());
            z.add(row);
            if (rows.get(i).getKey() == account) own = i + 1;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("b", own);
        data.put("c", points.getOrDefault(account, 0));
        data.put("d", String.valueOf(spoken.getOrDefault(account, 0)));
        data.put("z", z);
        return status(true, "", data);
    }

    /** Tag ids tell their level and row: level * 100 + type * 10 + n. */
    private static List<Map<String, Object>> commentTags() {
        String[][] words = {{"老师很耐心", "讲得清楚"}, {"内容有趣", "难度合适"}, {"画面清晰", "声音清楚"}};
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int level = 1; level <= 5; level++) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                for (int n = 0; n < words[type - 1].length; n++) {
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("id", level * 100 + type * 10 + n);
                    tag.put("type", type);
                    tag.put("desc", words[type - 1][n]);
                    tags.add(tag);
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("level", level);
            entry.put("tags", tags);
            levels.add(entry);
        }
        return levels;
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
