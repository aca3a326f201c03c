package com.cyvonex.fengxiao.host;

import static com.cyvonex.fengxiao.host.StubServer.json;
import static com.cyvonex.fengxiao.host.StubServer.status;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the account and profile endpoints of the app's REST API (api/gw/api/v1/account/..., student/update,
 * area/all). A code is sent only with the image captcha the server drew for that mobile; it is kept
 * per mobile until a login, register or reset uses it. Accounts, passwords and tokens are real
 * state: a code login makes an account without a password, register and reset set one, and the
 * profile is saved for the account whose token the request carries.
 */
public final class AccountEndpoints {
    static final String API = "/api/gw/api/v1/";
    static final String BASE = API + "account/";
    /** wrong passwords in a row after which a password login needs the captcha too */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    /** mobile -> text of the captcha last drawn for it */
    public static final Map<String, String> kaptchas = new ConcurrentHashMap<>();
    /** mobile -> the code "sent" to it (what the phone would receive) */
    public static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** mobile -> account id */
    public static final Map<String, Integer> accounts = new ConcurrentHashMap<>();
    /** mobile -> wrong password logins in a row */
    public static final Map<String, Integer> failures = new ConcurrentHashMap<>();
    /** mobile -> the profile last saved */
    public static final Map<String, JsonObject> students = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    static void install(StubServer server) {
        kaptchas.clear();
        codes.clear();
        accounts.clear();
        failures.clear();
        students.clear();

        server.route(BASE + "kaptcha", call -> {
            String text = randomText("ABCDEFGHJKMNPQRSTUVWXYZ23456789", 4);
            kaptchas.put(String.valueOf(call.query.get("mobile")), text);
            return new StubServer.Reply(200, "image/png", draw(text));
        });

        server.route(BASE + "send_verify", call -> {
            JsonObject body = call.json();
            String mobile = text(body, "mobile");
            if (!validMobile(mobile)) {
                return status(false, "手机号码格式错误", null);
            }
            String kaptcha = text(body, "kaptcha");
            if (kaptcha == null || kaptcha.isEmpty()) {
                return status(false, "请输入图形验证码", null);
            }
            // a captcha is good for one try
            String expected = kaptchas.remove(mobile);
            if (expected == null || !expected.equalsIgnoreCase(kaptcha)) {
                return status(false, "图形验证码错误", null);
            }
            codes.put(mobile, randomText("0123456789", 6));
            return status(true, "验证码已发送", null);
        });

        // a code login ({mobile, verifyCode}) or a password login ({mobile, password, kaptcha})
        server.route(BASE + "login", call -> {
            JsonObject body = call.json();
            String mobile = text(body, "mobile");
            if (body.has("password")) {
                return passwordLogin(server, mobile, text(body, "password"), text(body, "kaptcha"));
            }
            if (!useCode(mobile, text(body, "verifyCode"))) {
                return status(false, "验证码错误", null);
            }
            accounts.computeIfAbsent(mobile, m -> accounts.size() + 1);
            return status(true, "登录成功", session(server, mobile));
        });

        server.route(BASE + "register", call -> {
            JsonObject body = call.json();
            String mobile = text(body, "mobile");
            if (server.passwords.containsKey(String.valueOf(mobile))) {
                return status(false, "该手机号已注册", null);
            }
            if (!useCode(mobile, text(body, "verifyCode"))) {
                return status(false, "验证码错误", null);
            }
            accounts.computeIfAbsent(mobile, m -> accounts.size() + 1);
            server.passwords.put(mobile, text(body, "password"));
            return status(true, "注册成功", session(server, mobile));
        });

        // checks a code without using it up: register and reset send it again
        server.route(BASE + "checkVerify/", call -> {
            String mobile = call.query.get("mobile");
            String code = mobile == null ? null : codes.get(mobile);
            return code != null && code.equals(call.query.get("verify"))
                    ? status(true, "验证成功", null) : status(false, "验证码错误", null);
        });

        server.route(BASE + "resetPassword", call -> {
            JsonObject body = call.json();
            String mobile = text(body, "mobile");
            String password = text(body, "password");
            if (password == null || !password.equals(text(body, "confirmPassword"))) {
                return status(false, "两次输入的密码不一致", null);
            }
            if (!accounts.containsKey(String.valueOf(mobile))) {
                return status(false, "该手机号未注册", null);
            }
            if (!useCode(mobile, text(body, "verifyCode"))) {
                return status(false, "验证码错误", null);
            }
            server.passwords.put(mobile, password);
            failures.remove(mobile);
            return status(true, "密码设置成功", null);
        });

        server.route(API + "student/update", call -> {
            String mobile = call.user();
            if (mobile == null) {
                return status(false, "请先登录", null);
            }
            students.put(mobile, call.json());
            return status(true, "保存成功", null);
        });

        server.route(API + "area/all", call -> status(true, "", areas()));

        // logout: the token the request carries stops being valid
        server.route(BASE + "logout", call -> {
            String token = call.header("Authorization");
            if (token == null || server.tokens.remove(token) == null) {
                return status(false, "未登录", null);
            }
            return status(true, "退出成功", null);
        });
    }

    static StubServer.Reply passwordLogin(StubServer server, String mobile, String password, String kaptcha) {
        int failed = failures.getOrDefault(String.valueOf(mobile), 0);
        if (failed >= FAILURES_BEFORE_CAPTCHA) {
            String expected = kaptchas.remove(String.valueOf(mobile));
            if (expected == null || !expected.equalsIgnoreCase(String.valueOf(kaptcha))) {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("status", "2");
                body.put("message", "请输入图形验证码");
                return json(body);
            }
        }
        String stored = mobile == null ? null : server.passwords.get(mobile);
        if (stored == null || !stored.equals(password)) {
            if (mobile != null) {
                failures.put(mobile, failed + 1);
            }
            return status(false, "手机号或密码错误", null);
        }
        failures.remove(mobile);
        return status(true, "登录成功", session(server, mobile));
    }

    /** The code sent to this mobile, used up when it matches. */
    static boolean useCode(String mobile, String code) {
        return mobile != null && code != null && codes.remove(mobile, code);
    }

    static Map<String, Object> session(StubServer server, String mobile) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accountId", accounts.get(mobile));
        data.put("mobile", mobile);
        data.put("token", server.issueToken(mobile));
        data.put("avatar", "");
        // an account made by a code login has no password of its own yet
        data.put("resetPassword", !server.passwords.containsKey(mobile));
        return data;
    }

    static List<Map<String, Object>> areas() {
        List<Map<String, Object>> list = new ArrayList<>();
        area(list, 1, "北京市", "110000", "0", "0", 1);
        area(list, 2, "市辖区", "110000", "110100", "0", 2);
        area(list, 3, "东城区", "110000", "110100", "110101", 3);
        area(list, 4, "朝阳区", "110000", "110100", "110105", 3);
        area(list, 5, "广东省", "440000", "0", "0", 1);
        area(list, 6, "广州市", "440000", "440100", "0", 2);
        area(list, 7, "天河区", "440000", "440100", "440106", 3);
        area(list, 8, "深圳市", "440000", "440300", "0", 2);
        return list;
    }

    static void area(List<Map<String, Object>> list, int id, String name, String province, String city,
                     String areaCode, int level) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        item.put("provinceCode", province);
        item.put("cityCode", city);
        item.put("areaCode", areaCode);
        item.put("level", level);
        list.add(item);
    }

    static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String randomText(String alphabet, int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }

    /** The captcha as a PNG: its letters over a few noise lines. */
    static byte[] draw(String text) throws IOException {
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(Color.LIGHT_GRAY);
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(100), random.nextInt(40), random.nextInt(100), random.nextInt(40));
        }
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < text.length(); i++) {
            g.drawString(String.valueOf(text.charAt(i)), 10 + i * 21, 28 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
