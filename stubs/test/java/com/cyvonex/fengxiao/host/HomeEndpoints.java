/*
 * Serves an upload as calls that must come in order: getToken records an Upload under a new access
 * token and its requestToken; accessToken turns it into one digest-tagged policy token per bucket,
 * fixing each key's storage key as bucket/requestToken-index (the first bucket's stays) and noting
 * which storage keys that token allows; the form post to STORAGE_HOST stores a file only under
 * such a key; getResultUrl answers only once every key asked for is stored. The maps are locals of
 * install, so each install starts with new ones. multipart reads the body as ISO-8859-1 so file
 * bytes survive.
 */
package com.cyvonex.fengxiao.host;

import static com.cyvonex.fengxiao.host.StubServer.json;
import static com.cyvonex.fengxiao.host.StubServer.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the servers the home screen's native side calls: the upload service (VVOS: access token, storage
 * credential, the addresses of the uploaded keys), the storage's form upload (Qiniu Kodo's protocol)
 * and its objects, the log upload, and a file to time a download with.
 */
final class HomeEndpoints {
    static final String VOS = "/api/gw/api/v1/vos/";
    /** the host the storage credentials name; it takes uploads at "/" and serves them at /vos/ */
    static final String STORAGE_HOST = "www.app.example";
    private static final String SECRET = "stub-storage-secret";

    /** one upload request: its keys and, once a credential is given, the storage key of each */
    static final class Upload {
        final String requestToken;
        final List<String> keys;
        final Map<String, String> storageKeys = new LinkedHashMap<>();

        Upload(String requestToken, List<String> keys) {
            this.requestToken = requestToken;
            this.keys = keys;
        }
    }

    static void install(StubServer server) {
        Map<String, Upload> byAccessToken = new ConcurrentHashMap<>();
        Map<String, Upload> byRequestToken = new ConcurrentHashMap<>();
        Map<String, List<String>> keysOfUploadToken = new ConcurrentHashMap<>();
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        Map<String, byte[]> logs = new ConcurrentHashMap<>();

        // an access token for the keys of one request, for a logged-in user
        server.route(VOS + "getToken", call -> {
            if (call.user() == null) {
                return status(false, "未登录", null);
            }
            JsonObject body = call.json();
            List<String> keys = strings(body.get("keys"));
            if (keys.isEmpty() || !body.has("requestToken")) {
                return status(false, "参数错误", null);
            }
            Upload upload = new Upload(body.get("requestToken").getAsString(), keys);
            String accessToken = "vos-" + digest(upload.requestToken + call.user() + System.nanoTime());
            byAccessToken.put(accessToken, upload);
            byRequestToken.put(upload.requestToken, upload);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", accessToken);
            Map<String, String> keyMap = new LinkedHashMap<>();
            keys.forEach(key -> keyMap.put(key, key));
            data.put("keys", keyMap);
            return status(true, "ok", data);
        });

        // a storage credential per bucket: endpoint, upload token and the storage key of each key
        server.route(VOS + "accessToken", call -> {
            JsonObject body = call.json();
            Upload upload = body.has("accessToken") ? byAccessToken.get(body.get("accessToken").getAsString()) : null;
            if (upload == null) {
                return status(false, "accessToken无效", null);
            }
            List<Map<String, Object>> credentials = new ArrayList<>();
            for (String bucket : strings(body.get("bucketNames"))) {
                List<String> storageKeys = new ArrayList<>();
                for (int i = 0; i < upload.keys.size(); i++) {
                    String storageKey = bucket + "/" + upload.requestToken + "-" + i;
                    upload.storageKeys.putIfAbsent(upload.keys.get(i), storageKey);
                    storageKeys.add(storageKey);
                }
                String policy = Base64.getUrlEncoder().encodeToString(
                        ("{\"scope\":\"" + bucket + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}")
                                .getBytes(StandardCharsets.UTF_8));
                String uploadToken = "stub-ak:" + digest(policy + SECRET) + ":" + policy;
                keysOfUploadToken.put(uploadToken, storageKeys);
                Map<String, Object> credential = new LinkedHashMap<>();
                credential.put("endpoint", STORAGE_HOST);
                credential.put("cloud", "kodo");
                credential.put("bucket", bucket);
                credential.put("token", uploadToken);
                credential.put("keys", storageKeys);
                credentials.add(credential);
            }
            return status(true, "ok", credentials);
        });

        // the storage's form upload: a file under a key its upload token covers
        server.route(STORAGE_HOST + "/", call -> {
            Map<String, Part> form = multipart(call);
            Part token = form.get("token");
            Part key = form.get("key");
            Part file = form.get("file");
            List<String> allowed = token == null ? null : keysOfUploadToken.get(token.text());
            if (allowed == null || key == null || file == null || !allowed.contains(key.text())) {
                return new StubServer.Reply(401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            }
            objects.put(key.text(), file.data);
            return json("{\"key\":\"" + key.text() + "\",\"hash\":\"" + digest(new String(file.data, StandardCharsets.ISO_8859_1)) + "\"}");
        });

        // the addresses and sizes of a request's keys, once all are stored
        server.route(VOS + "getResultUrl", call -> {
            JsonObject body = call.json();
            Upload upload = body.has("requestToken") ? byRequestToken.get(body.get("requestToken").getAsString()) : null;
            if (call.user() == null || upload == null) {
                return status(false, "请求无效", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : strings(body.get("keys"))) {
                String storageKey = upload.storageKeys.get(key);
                byte[] stored = storageKey == null ? null : objects.get(storageKey);
                if (stored == null) {
                    return status(false, "未上传", null);
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("url", "https://" + STORAGE_HOST + "/vos/" + storageKey);
                entry.put("size", stored.length);
                data.put(key, entry);
            }
            return status(true, "ok", data);
        });

        // the stored objects
        server.route("/vos/", call -> {
            byte[] stored = objects.get(call.path.substring("/vos/".length()));
            return stored == null ? new StubServer.Reply(404, "text/plain", new byte[0])
                    : new StubServer.Reply(200, "application/octet-stream", stored);
        });

        // the log a page asks to send: kept per user
        server.route("/api/upload", call -> {
            Part log = multipart(call).get("detail_image");
            if (call.user() == null) {
                return status(false, "未登录", null);
            }
            if (log == null) {
                return status(false, "没有文件", null);
            }
            logs.put(call.user() + "/" + log.filename, log.data);
            return status(true, "上传成功", Collections.singletonMap("size", log.data.length));
        });

        // a download of /speedtest/<n> bytes, for the classroom page's network test
        server.route("/speedtest/", call -> new StubServer.Reply(200, "application/octet-stream",
                new byte[Integer.parseInt(call.path.substring("/speedtest/".length()))]));
    }

    /** one part of a multipart/form-data body */
    static final class Part {
        String filename;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static Map<String, Part> multipart(StubServer.Call call) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
        // ISO-8859-1 keeps each byte as one char, so the file bytes come back unchanged
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (String section : body.split(Pattern.quote(boundary))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Part part = new Part();
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            part.filename = filename.find() ? filename.group(1) : null;
            part.data = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }

    static List<String> strings(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element instanceof JsonArray) {
            element.getAsJsonArray().forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }

    static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
