/*
 * Keeps all classroom state in static maps that install empties before adding routes, so each
 * server start begins empty; no route here adds topics, papers or signals, it only reads them. The
 * answer and paper/answer routes pass each answer to judge, which finds the topic by id (loose
 * topics first, then each paper's raws parsed as JSON), stores right or wrong per student in
 * answers and credits rightAwardsCount through LiveEndpoints. statistic and mvp read that same
 * answers map, and gift and follow share one redPackets list per student, so a packet identity and
 * a giftSN are checked against one another.
 */
package com.cyvonex.fengxiao.host;

import static com.cyvonex.fengxiao.host.StubServer.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the classroom endpoints of the app's REST API (api/gw/api/v1/classroom/...): the lesson's topics and
 * papers as the teacher prepared them, answers kept per student and judged against the topic's
 * answer, spoken answers' recordings, class accuracy from those answers, red packets, the MVP box
 * and the signal the room is on. Coins won go to the student's one account (LiveEndpoints' balance).
 */
public final class ClassroomEndpoints {
    static final String BASE = "/api/gw/api/v1/classroom/";
    /** Coins of a follow-reading. */
    static final int FOLLOW_COINS = 2;
    /** Coins in one MVP treasure box. */
    static final int BOX_COINS = 10;

    /** lessonId/topicId -> topic */
    public static final Map<String, JsonObject> topics = new ConcurrentHashMap<>();
    /** lessonId/questionType -> paper {questionType, totalTime, raws} */
    public static final Map<String, JsonObject> papers = new ConcurrentHashMap<>();
    /** lessonId -> the signal the room is on */
    public static final Map<String, String> signals = new ConcurrentHashMap<>();
    /** questionId -> (student -> answered right) */
    public static final Map<Integer, Map<String, Boolean>> answers = new ConcurrentHashMap<>();
    /** questionId -> (student -> the recording's address) */
    public static final Map<Integer, Map<String, String>> recordings = new ConcurrentHashMap<>();
    /** student -> red packets (identity) and follow-readings (giftSN) taken */
    public static final Map<String, List<String>> redPackets = new ConcurrentHashMap<>();
    /** lessons whose MVP got the boxes' coins */
    static final Set<String> mvpAwarded = ConcurrentHashMap.newKeySet();

    static void install(StubServer server) {
        topics.clear();
        papers.clear();
        signals.clear();
        answers.clear();
        recordings.clear();
        redPackets.clear();
        mvpAwarded.clear();

        server.route(BASE + "topic", call -> {
            JsonObject topic = topics.get(call.query.get("lessonId") + "/" + call.query.get("topicId"));
            return topic == null ? status(false, "题目不存在", null) : status(true, "", topic.toString());
        });

        server.route(BASE + "paper", call -> {
            JsonObject paper = papers.get(call.query.get("lessonId") + "/" + call.query.get("questionType"));
            return paper == null ? status(false, "试卷不存在", null) : status(true, "", paper);
        });

        server.route(BASE + "answer", call -> {
            String user = call.user();
            if (user == null) return status(false, "未登录", null);
            return status(true, "", judge(user, call.json()));
        });

        server.route(BASE + "paper/answer", call -> {
            String user = call.user();
            if (user == null) return status(false, "未登录", null);
            JsonObject body = call.json();
            List<JsonObject> awards = new ArrayList<>();
            int right = 0, wrong = 0, miss = 0, total = 0;
            for (JsonElement answer : body.getAsJsonArray("answerList")) {
                JsonObject award = judge(user, answer.getAsJsonObject());
                awards.add(award);
                if (given(answer.getAsJsonObject()).isEmpty()) miss++;
                else if ("1".equals(award.get("isRight").getAsString())) right++;
                else wrong++;
                total += award.get("awardsCowrieCount").getAsInt();
            }
            int count = Math.max(1, awards.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("questionType", body.get("questionType").getAsString());
            data.put("right", String.valueOf(right));
            data.put("wrong", String.valueOf(wrong));
            data.put("miss", String.valueOf(miss));
            data.put("rightRatio", String.valueOf(right * 100 / count));
            data.put("wrongRatio", String.valueOf(wrong * 100 / count));
            data.put("missRatio", String.valueOf(miss * 100 / count));
            data.put("totalAwardsCount", String.valueOf(total));
            data.put("totalAwardsCowrieCount", String.valueOf(total));
            data.put("awardsList", awards);
            return status(true, "", data);
        });

        server.route(BASE + "answer/audio", call -> {
            String user = call.user();
            if (user == null) return status(false, "未登录", null);
            for (JsonElement attachment : call.json().getAsJsonArray("attachmentList")) {
                JsonObject audio = attachment.getAsJsonObject();
                recordings.computeIfAbsent(audio.get("qid").getAsInt(), q -> new ConcurrentHashMap<>())
                        .put(user, audio.get("attURL").getAsString());
            }
            return status(true, "", null);
        });

        server.route(BASE + "statistic", call -> {
            int questionId = Integer.parseInt(call.query.get("questionId"));
            Map<String, Boolean> given = answers.getOrDefault(questionId, new ConcurrentHashMap<>());
            long right = given.values().stream().filter(b -> b).count();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("i", String.valueOf(questionId));
            data.put("r", String.valueOf(right));
            data.put("t", String.valueOf(given.size()));
            data.put("rr", String.valueOf(given.isEmpty() ? 0 : Math.round(right * 100.0 / given.size())));
            return status(true, "", data);
        });

        // a red packet: its coins go to the student, once per packet
        server.route(BASE + "gift", call -> {
            String user = call.user();
            if (user == null) return status(false, "未登录", null);
            JsonObject body = call.json();
            String identity = body.getAsJsonObject("giftInfo").get("sn").getAsString();
            List<String> taken = redPackets.computeIfAbsent(user, u -> new ArrayList<>());
            if (taken.contains(identity)) return status(false, "红包已领取", null);
            taken.add(identity);
            LiveEndpoints.state().credit(user, Integer.parseInt(body.get("worth").getAsString()));
            return status(true, "", null);
        });

        // a follow-reading: its coins go to the student, once per reading (giftSN)
        server.route(BASE + "follow", call -> {
            String user = call.user();
            if (user == null) return status(false, "未登录", null);
            String giftSN = call.json().get("giftSN").getAsString();
            List<String> taken = redPackets.computeIfAbsent(user, u -> new ArrayList<>());
            if (taken.contains(giftSN)) return status(false, "已领取", null);
            taken.add(giftSN);
            LiveEndpoints.state().credit(user, FOLLOW_COINS);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("awardsCount", FOLLOW_COINS);
            data.put("awardsCowrieCount", FOLLOW_COINS);
            data.put("giftSN", giftSN);
            data.put("type", "READING_ALOUD");
            return status(true, "", data);
        });

        // the class's MVP: the student with the most right answers; a box per right answer, at most five
        server.route(BASE + "mvp", call -> {
            Map<String, Integer> rights = new LinkedHashMap<>();
            answers.values().forEach(given -> given.forEach((user, ok) -> rights.merge(user, ok ? 1 : 0, Integer::sum)));
            String mvp = rights.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
            if (mvp == null) return status(false, "还没有人答题", null);
            int boxes = Math.min(5, rights.get(mvp));
            if (mvpAwarded.add(call.query.get("lessonId"))) LiveEndpoints.state().credit(mvp, boxes * BOX_COINS);
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("n", mvp);
            person.put("i", 0);
            person.put("a", "");
            Map<String, Object> box = new LinkedHashMap<>();
            box.put("count", boxes);
            box.put("worth", BOX_COINS);
            box.put("name", "宝箱");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lessonId", Integer.parseInt(call.query.get("lessonId")));
            data.put("smallClassId", Integer.parseInt(call.query.get("smallClassId")));
            data.put("mvp", person);
            data.put("richBox", box);
            data.put("mvpAwardsCowrieCount", boxes * BOX_COINS);
            return status(true, "", data);
        });

        server.route(BASE + "signal", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("QUESTION", signals.get(call.query.get("lessonId")));
            return status(true, "", data);
        });
    }

    /** Judges one answer against its topic's answer, keeps it for the student, and awards a right one. */
    static JsonObject judge(String user, JsonObject answer) {
        int questionId = answer.get("questionId").getAsInt();
        List<String> given = given(answer);
        JsonObject topic = findTopic(questionId);
        List<String> right = new ArrayList<>();
        if (topic != null && topic.has("answer")) {
            for (JsonElement a : topic.getAsJsonArray("answer")) right.add(a.getAsString());
        }
        String kind = answer.get("questionKind").getAsString();
        boolean ok = "AUDIO".equals(kind)
                // a spoken answer is right from 60 of the speech service's 100 points
                ? answer.get("accuracyReferenceScore").getAsInt() * 100 >= 60 * answer.get("accuracyReferenceTotalScore").getAsInt()
                : !given.isEmpty() && (kind.startsWith("CHOICE") ? new HashSet<>(given).equals(new HashSet<>(right)) : given.equals(right));
        answers.computeIfAbsent(questionId, q -> new ConcurrentHashMap<>()).put(user, ok);
        int award = ok ? answer.get("rightAwardsCount").getAsInt() : 0;
        LiveEndpoints.state().credit(user, award);
        JsonObject data = new JsonObject();
        data.addProperty("questionId", String.valueOf(questionId));
        data.addProperty("questionKind", kind);
        data.addProperty("answerCid", answer.has("answerCids") ? answer.get("answerCids").getAsString() : "");
        data.addProperty("isRight", ok ? "1" : "0");
        data.addProperty("score", String.valueOf(award));
        data.addProperty("awardsCowrieCount", award);
        data.addProperty("star", ok ? "3" : "0");
        return data;
    }

    /** The answer's choices; a blank left (empty or -1) is no choice. */
    static List<String> given(JsonObject answer) {
        List<String> given = new ArrayList<>();
        if (!answer.has("answerCids")) return given;
        for (JsonElement cid : JsonParser.parseString(answer.get("answerCids").getAsString()).getAsJsonArray()) {
            if (!cid.getAsString().isEmpty() && !"-1".equals(cid.getAsString())) given.add(cid.getAsString());
        }
        return given;
    }

    static JsonObject findTopic(int questionId) {
        for (JsonObject topic : topics.values()) {
            if (topic.get("id").getAsInt() == questionId) return topic;
        }
        for (JsonObject paper : papers.values()) {
            for (JsonElement raw : paper.getAsJsonArray("raws")) {
                JsonObject topic = JsonParser.parseString(raw.getAsString()).getAsJsonObject().getAsJsonObject("topic");
                if (topic.get("id").getAsInt() == questionId) return topic;
            }
        }
        return null;
    }
}
