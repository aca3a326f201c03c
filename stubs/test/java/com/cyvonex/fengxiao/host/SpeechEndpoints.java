package com.cyvonex.fengxiao.host;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.BufferTable;

/**
 * Stand-in for the ISCP speech cloud at cloud.example: the REST side under https://cloud.example/
 * (upload token, CDN upload, upload report, result save) and the scoring websocket
 * ws://cloud.example:8080/iscp/v1/evaluate. The socket takes the init parameters and the audio
 * packets (FlatBuffers tables: headers in field 0, payload in field 1) and, after the last packet,
 * scores the audio it received by its length against the reference text and its loudness.
 */
public final class SpeechEndpoints {
    static final String BASE = "/iscp/api/v1/";
    static final String CDN = "/vos/upload/";
    public static final int SOCKET_PORT = 8080;

    /** access token -> keys it may upload */
    public static final Map<String, List<String>> uploadTokens = new ConcurrentHashMap<>();
    /** key -> uploaded file */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** scoreId -> audio the socket scored */
    public static final Map<String, byte[]> scored = new ConcurrentHashMap<>();
    /** scoreId -> audio URL saved for it */
    public static final Map<String, String> saved = new ConcurrentHashMap<>();
    private static ScoringSocket socket;

    static void install(StubServer server) {
        uploadTokens.clear();
        files.clear();
        scored.clear();
        saved.clear();
        listen();

        // token for uploading keys; the request token is the app id's, with a nonce
        server.route(BASE + "vos/getToken", call -> {
            JsonObject body = call.json();
            String appId = text(body, "appId");
            List<String> keys = strings(body.get("keys"));
            String requestToken = text(body, "requestToken");
            if (appId.isEmpty() || keys.isEmpty() || !requestToken.startsWith(appId + ":")) {
                return iscp(401, "bad token request", null);
            }
            String token = "vos-" + UUID.randomUUID();
            uploadTokens.put(token, keys);
            Map<String, String> paths = new LinkedHashMap<>();
            for (String key : keys) {
                paths.put(key, CDN.substring(1) + key);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", token);
            data.put("keys", paths);
            return iscp(0, "ok", data);
        });
        // CDN upload: PUT the file under a key the token covers
        server.route(CDN, call -> {
            String key = call.path.substring(CDN.length());
            List<String> allowed = uploadTokens.get(String.valueOf(call.header("Authorization")));
            if (!"PUT".equals(call.method) || allowed == null || !allowed.contains(key)) {
                return new StubServer.Reply(403, "text/plain", "forbidden".getBytes(StandardCharsets.UTF_8));
            }
            files.put(key, call.body);
            return iscp(0, "ok", null);
        });
        // report of an upload: the files' public URLs
        server.route(BASE + "vos/uploadComplete", call -> {
            JsonObject body = call.json();
            if (!uploadTokens.containsKey(text(body, "accessToken"))) {
                return iscp(401, "bad access token", null);
            }
            Map<String, String> urls = new LinkedHashMap<>();
            for (String key : strings(body.get("keys"))) {
                if (!files.containsKey(key)) {
                    return iscp(404, "not uploaded: " + key, null);
                }
                urls.put(key, "https://cloud.example/vos/files/" + key);
            }
            return iscp(0, "ok", urls);
        });
        // a score's audio URL
        server.route(BASE + "result/save", call -> {
            JsonObject body = call.json();
            String scoreId = text(body, "scoreId");
            if (!scored.containsKey(scoreId)) {
                return iscp(404, "unknown score " + scoreId, null);
            }
            saved.put(scoreId, text(body, "audioUrl"));
            return iscp(0, "ok", null);
        });
    }

    private static synchronized void listen() {
        if (socket != null) {
            return;
        }
        try {
            socket = new ScoringSocket(new InetSocketAddress(InetAddress.getByName("cloud.example"), SOCKET_PORT));
            socket.setReuseAddr(true);
            Thread thread = new Thread(socket, "scoring-socket");
            thread.setDaemon(true);
            thread.start();
        } catch (Exception e) {
            throw new IllegalStateException("scoring socket", e);
        }
    }

    private static StubServer.Reply iscp(int code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return StubServer.json(body);
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement item : (JsonArray) array) {
                list.add(item.getAsString());
            }
        }
        return list;
    }

    /**
     * The score of 16 kHz mono 16-bit audio against its reference text: length (400 ms a word)
     * times loudness, overall and for each word's share of the audio, on the 100 or 4 point scale.
     */
    static JsonObject score(JsonObject init, byte[] audio) {
        String refText = text(init, "refText").trim();
        String[] words = refText.isEmpty() ? new String[0] : refText.split("\\s+");
        int samples = audio.length / 2;
        long duration = samples * 1000L / 16000;
        double length = Math.min(1.0, duration / Math.max(600.0, 400.0 * words.length));
        int scale = init.has("rank") && init.get("rank").getAsInt() == 4 ? 4 : 100;
        boolean chapter = "en_chapter".equals(text(init, "refTextType"));
        JsonArray details = new JsonArray();
        for (int i = 0; i < words.length; i++) {
            JsonObject detail = new JsonObject();
            detail.addProperty(chapter ? "text" : "char", words[i]);
            detail.addProperty("score", Math.round(scale * length * loudness(audio, samples * i / words.length, samples * (i + 1) / words.length)));
            details.add(detail);
        }
        JsonObject view = new JsonObject();
        view.addProperty("overall", Math.round(scale * length * loudness(audio, 0, samples)));
        view.add("details", details);
        view.addProperty("tipId", duration < 1000 ? 67 : 0);
        view.addProperty("recordDuration", duration);
        JsonObject result = new JsonObject();
        String scoreId = UUID.randomUUID().toString().replace("-", "");
        result.addProperty("scoreId", scoreId);
        result.add("view", view);
        scored.put(scoreId, audio);
        return result;
    }

    /** RMS of the samples [from, to) against a clear speaking level, 0..1 */
    private static double loudness(byte[] audio, int from, int to) {
        ByteBuffer pcm = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
        double sum = 0;
        for (int i = from; i < to; i++) {
            double sample = pcm.getShort(2 * i);
            sum += sample * sample;
        }
        return to <= from ? 0 : Math.min(1.0, Math.sqrt(sum / (to - from)) / 3000.0);
    }

    /** One client evaluation: its init parameters and the audio so far. */
    private static final class Session {
        JsonObject init;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    }

    private static final class ScoringSocket extends WebSocketServer {
        ScoringSocket(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(new Session());
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            send(conn, -1008, "binary packets only", "");
        }

        @Override
        public void onMessage(WebSocket conn, ByteBuffer bytes) {
            Session session = conn.getAttachment();
            Packet packet = new Packet(bytes);
            if ("init".equals(packet.header("method"))) {
                session.init = JsonParser.parseString(new String(packet.payload(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (text(session.init, "refText").trim().isEmpty()) {
                    send(conn, -1008, "refText is empty", "");
                    return;
                }
                send(conn, 0, "init", "");
            } else if (session.init == null) {
                send(conn, -1002, "stream before init", "");
            } else {
                byte[] audio = packet.payload();
                session.audio.write(audio, 0, audio.length);
                if ("1".equals(packet.header("stopRecording"))) {
                    send(conn, 0, "result", score(session.init, session.audio.toByteArray()).toString());
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
        }

        private static void send(WebSocket conn, int code, String message, String data) {
            JsonObject payload = new JsonObject();
            payload.addProperty("code", String.valueOf(code));
            payload.addProperty("message", message);
            payload.addProperty("data", data);
            payload.addProperty("time", System.currentTimeMillis());
            FlatBufferBuilder builder = new FlatBufferBuilder(0);
            int body = BufferTable.createByteVector(builder, payload.toString().getBytes(StandardCharsets.UTF_8));
            BufferTable.startTable(builder);
            BufferTable.addCountField(builder, body);
            builder.finish(BufferTable.endTable(builder));
            conn.send(builder.sizedByteArray());
        }
    }

    /** A client packet: header key-values (field 0, tables of key 0 / value 1) and payload (field 1). */
    private static final class Packet extends Table {
        Packet(ByteBuffer bb) {
            bb.order(ByteOrder.LITTLE_ENDIAN);
            __reset(bb.getInt(bb.position()) + bb.position(), bb);
        }

        private Packet(int position, ByteBuffer bb) {
            __reset(position, bb);
        }

        String header(String key) {
            int headers = __offset(4);
            for (int i = 0; headers != 0 && i < __vector_len(headers); i++) {
                Packet pair = new Packet(__indirect(__vector(headers) + 4 * i), bb);
                if (key.equals(pair.__string(pair.bb_pos + pair.__offset(4)))) {
                    return pair.__string(pair.bb_pos + pair.__offset(6));
                }
            }
            return null;
        }

        byte[] payload() {
            ByteBuffer payload = __vector_as_bytebuffer(6, 1);
            byte[] bytes = new byte[payload == null ? 0 : payload.remaining()];
            if (payload != null) {
                payload.get(bytes);
            }
            return bytes;
        }
    }
}
