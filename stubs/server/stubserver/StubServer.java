/*
 * Replacement for the app's backend server (not available here). It answers every endpoint of
 * api/home/HomeService and api/system/SystemService on 127.0.0.1, at the port of the app's
 * R.string.server_interface, with the envelope the app reads ({"ecode":0,"emessage":..,"data":..};
 * a refusal has ecode != 0). State lives in memory, per device (the ftk-device header); the VIP
 * cards, videos, MAC vendors, agreement, broadcasts and the update package are data files under
 * stubs/data. It runs inside the test JVM (the tests and the start command), never inside the app.
 * Nothing ever pays an order: VIP is granted only by a test's own call of grantVip.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class StubServer {
    /** The headers OkHttpManager signs, and the salt it signs them with. */
    static final String[] SIGNED_HEADERS = {"x-auth-token", "pushId", "timestamp", "deviceType", "ftk-device",
            "ftk-version", "deviceModel", "deviceBrand", "platform"};
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final int FEEDBACK_MAX = 200;

    private static StubServer running;

    private final HttpServer server;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private int nextUid = 10001;
    private int partsServed;

    static class User {
        String uid;
        String device;
        String mobile;
        String openid;
        Date registered = new Date();
        Date lastLogin = new Date();
        String vipCardName = "";
        Date vipDeadline;
        int usageCount;
        final List<JsonObject> checkLogs = new ArrayList<>();
    }

    /** Starts the server at the base url the app is set to, once per JVM. */
    public static synchronized StubServer start(String baseUrl) throws IOException {
        if (running == null) {
            running = new StubServer(baseUrl);
        }
        return running;
    }

    private StubServer(String baseUrl) throws IOException {
        URI uri = URI.create(baseUrl);
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    // ---- calls for tests only ----

    /** Forgets every user, so that the next request of any device is a new user's. */
    public synchronized void forgetUsers() {
        users.clear();
    }

    /** Gives the device's user the card for the days given from now (negative: already expired). */
    public synchronized void grantVip(String device, String cardName, int days) {
        User user = user(device);
        user.vipCardName = cardName;
        user.vipDeadline = new Date(System.currentTimeMillis() + days * 86_400_000L);
    }

    /** The last code sent to the mobile, as its owner would read it from the text message. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized List<String> uploadedLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The orders made, and how many of them are paid (none: nothing here pays). */
    public synchronized int[] orderCounts() {
        int paid = 0;
        for (JsonObject order : orders) {
            paid += "paid".equals(text(order, "status")) ? 1 : 0;
        }
        return new int[]{orders.size(), paid};
    }

    /** How many ranged parts (206 answers) of packages were served. */
    public synchronized int partsServed() {
        return partsServed;
    }

    public synchronized int usageCount(String device) {
        return user(device).usageCount;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("download/")) {
                download(exchange, path.substring("download/".length()));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            JsonObject reply;
            if (!signed(exchange.getRequestHeaders())) {
                reply = refusal(401, "签名错误");
            } else {
                synchronized (this) {
                    reply = route(path, exchange.getRequestHeaders().getFirst("ftk-device"),
                            exchange.getRequestHeaders().getFirst("ftk-version"), query, body);
                }
            }
            send(exchange, 200, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 200, "application/json; charset=UTF-8", refusal(500, String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, String device, String version, Map<String, String> query, byte[] body) {
        JsonObject in = body.length == 0 ? new JsonObject() : parseObject(body);
        User user = user(device);
        switch (path) {
            case "api/login":
                user.lastLogin = new Date();
                return ok(person(user));
            case "api/logout":
                user.mobile = null;
                user.openid = null;
                return ok(null);
            case "api/clear":
                user.checkLogs.clear();
                user.usageCount = 0;
                return ok(null);
            case "verifyCode/gte": {
                String mobile = text(in, "mobile");
                if (mobile == null || !mobile.matches("^1[3-9]\\d{9}$")) {
                    return refusal(1001, "手机号格式不正确");
                }
                codes.put(mobile, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
                JsonObject data = new JsonObject();
                data.addProperty("mobile", mobile);
                return ok(data);
            }
            case "api/login/byVerifyCode": {
                String mobile = text(in, "mobile");
                String code = codes.get(mobile);
                if (code == null || !code.equals(text(in, "verifyCode"))) {
                    return refusal(1003, "验证码错误");
                }
                codes.remove(mobile);
                user.mobile = mobile;
                return ok(null);
            }
            case "api/login/byOauth2WithoutAuth":
                if (query.get("openid") == null || query.get("openid").isEmpty()) {
                    return refusal(1004, "授权失败");
                }
                user.openid = query.get("openid");
                return ok(null);
            case "api/listVipCard": {
                JsonObject data = new JsonObject();
                data.add("vipCards", data("vipcards.json"));
                return ok(data);
            }
            case "api/vip/buy":
            case "api/vip/buy4Alipay":
                return order(user, in, path.endsWith("4Alipay"));
            case "api/listVipCardBroadcast": {
                JsonArray all = data("broadcasts.json").getAsJsonArray();
                int limit = Math.min(number(query, "limit", all.size()), all.size());
                JsonArray list = new JsonArray();
                for (int i = 0; i < limit; i++) {
                    list.add(all.get(i));
                }
                JsonObject data = new JsonObject();
                data.add("broadcast", list);
                return ok(data);
            }
            case "api/mac/find": {
                JsonObject vendor = vendor(query.get("macCode"));
                return vendor == null ? refusal(1007, "未找到设备厂商") : ok(vendor);
            }
            case "api/checkLog/createCheckLog":
                in.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
                user.checkLogs.add(0, in);
                return ok(null);
            case "api/checkLog/pageCheckLogs": {
                JsonObject data = new JsonObject();
                data.add("list", page(gson.toJsonTree(user.checkLogs).getAsJsonArray(), query));
                return ok(data);
            }
            case "api/queryDeviceUsageCount": {
                JsonObject data = new JsonObject();
                data.addProperty("usage_count", user.usageCount);
                return ok(data);
            }
            case "api/logDeviceUsage":
                user.usageCount++;
                return ok(null);
            case "api/feedback": {
                String text = text(in, "feedback");
                if (text == null || text.trim().isEmpty()) {
                    return refusal(1005, "反馈内容不能为空");
                }
                if (text.length() > FEEDBACK_MAX) {
                    return refusal(1006, "反馈内容不能超过" + FEEDBACK_MAX + "字");
                }
                feedback.add(text);
                return ok(null);
            }
            case "api/log":
                logs.add(in.toString());
                return ok(null);
            case "api/agreement": {
                JsonObject data = new JsonObject();
                data.addProperty("agreement", resource("agreement.html"));
                return ok(data);
            }
            case "api/video/videos": {
                JsonObject data = new JsonObject();
                JsonArray list = page(data("videos.json").getAsJsonArray(), query);
                for (JsonElement video : list) {
                    for (String name : new String[]{"iconUrl", "videoUrl"}) {
                        video.getAsJsonObject().addProperty(name, baseUrl + "download/" + text(video.getAsJsonObject(), name));
                    }
                }
                data.add("list", list);
                return ok(data);
            }
            case "api/config/appUpgradeInfo":
                return ok(upgrade(query.getOrDefault("appVersion", version)));
            case "upload/image": {
                JsonObject data = new JsonObject();
                data.addProperty("url", baseUrl + "upload/" + md5(new String(body, StandardCharsets.ISO_8859_1)));
                return ok(data);
            }
            case "sys/time": {
                JsonObject data = new JsonObject();
                data.addProperty("time", System.currentTimeMillis());
                return ok(data);
            }
            case "sys/appConfig": {
                JsonObject data = new JsonObject();
                data.addProperty("appid", "stub");
                data.addProperty("callbackRefreshSec", 3);
                data.addProperty("serviceTel", "");
                return ok(data);
            }
            case "device":
            case "device/sync":
            case "device/boot":
                return ok(null);
            default:
                if (path.startsWith("api/vip/callback/")) {
                    String oid = path.substring("api/vip/callback/".length());
                    for (JsonObject order : orders) {
                        if (oid.equals(text(order, "oid"))) {
                            JsonObject reply = ok(null);
                            reply.addProperty("data", text(order, "status"));
                            return reply;
                        }
                    }
                    return refusal(404, "订单不存在");
                }
                return refusal(404, "no such endpoint: " + path);
        }
    }

    private User user(String device) {
        String key = device == null ? "" : device;
        User user = users.get(key);
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(nextUid++);
            user.device = key;
            users.put(key, user);
        }
        return user;
    }

    private JsonObject person(User user) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        JsonObject person = new JsonObject();
        person.addProperty("uid", user.uid);
        person.addProperty("deviceCode", user.device);
        person.addProperty("lastLoginTime", format.format(user.lastLogin));
        person.addProperty("registerTime", format.format(user.registered));
        person.addProperty("release", true);
        person.addProperty("expired", false);
        person.addProperty("adShow", false);
        JsonObject card = new JsonObject();
        boolean bought = user.vipDeadline != null;
        card.addProperty("vipCardName", user.vipCardName);
        card.addProperty("vipDeadline", bought ? new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(user.vipDeadline) : "");
        card.addProperty("alreadyBuyVipCard", bought);
        card.addProperty("expired", bought && user.vipDeadline.before(new Date()));
        person.add("vipCard", card);
        return person;
    }

    private JsonObject order(User user, JsonObject in, boolean alipay) {
        JsonObject card = null;
        int id = in.has("id") ? in.get("id").getAsInt() : -1;
        for (JsonElement element : data("vipcards.json").getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                card = element.getAsJsonObject();
            }
        }
        if (card == null) {
            return refusal(2001, "会员卡不存在");
        }
        String oid = "O" + System.currentTimeMillis() + orders.size();
        JsonObject order = new JsonObject();
        order.addProperty("oid", oid);
        order.addProperty("uid", user.uid);
        order.addProperty("cardId", id);
        order.addProperty("status", "unpaid");
        orders.add(order);
        JsonObject data = new JsonObject();
        if (alipay) {
            // Alipay's alipay.trade.app.pay order string carries a sign and sign_type and puts
            // out_trade_no, total_amount and subject inside a biz_content JSON value. This string
            // has no sign, gives those three as plain top-level parameters and does not URL-encode
            // them, so Alipay itself would reject it.
            data.addProperty("orderString", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + oid
                    + "&total_amount=" + card.get("price").getAsString() + "&subject=" + card.get("vipCardName").getAsString());
        } else {
            String nonce = Long.toHexString(random.nextLong());
            String stamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.addProperty("appId", "stub");
            data.addProperty("partnerId", "stub");
            data.addProperty("prepayId", oid);
            data.addProperty("packageValue", "Sign=WXPay");
            data.addProperty("nonceStr", nonce);
            data.addProperty("timeStamp", stamp);
            // WeChat Pay signs an app payment as the upper-case MD5 of the sorted appid, noncestr,
            // package, partnerid, prepayid and timestamp pairs joined with the merchant key. This
            // sign hashes only the order id, nonce and stamp run together, so WeChat would not
            // accept these fields.
            data.addProperty("sign", md5(oid + nonce + stamp).toUpperCase(Locale.ROOT));
        }
        return ok(data);
    }

    /** The vendor of the MAC's prefix, or null when the prefix is unknown. */
    private JsonObject vendor(String mac) {
        String hex = mac == null ? "" : mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase(Locale.ROOT);
        if (hex.length() < 6) {
            return null;
        }
        JsonElement known = data("macvendors.json").getAsJsonObject().get(hex.substring(0, 6));
        if (known == null) {
            return null;
        }
        JsonObject item = known.getAsJsonObject().deepCopy();
        item.addProperty("macCode", mac);
        return item;
    }

    private JsonObject upgrade(String installed) {
        JsonObject newest = data("upgrade.json").getAsJsonObject().deepCopy();
        boolean newer = compareVersions(newest.get("version").getAsString(), installed) > 0;
        newest.addProperty("upgrade", newer);
        newest.addProperty("force", newer && newest.get("force").getAsBoolean());
        newest.addProperty("pkgUrl", baseUrl + "download/" + newest.get("package").getAsString());
        newest.addProperty("size", String.valueOf(resourceBytes(newest.get("package").getAsString()).length));
        newest.remove("package");
        return newest;
    }

    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** Serves a package, image or video file whole, or the byte range the Range header asks for (206). */
    private void download(HttpExchange exchange, String name) throws IOException {
        byte[] file;
        try {
            file = resourceBytes(name);
        } catch (RuntimeException e) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/vnd.android.package-archive";
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(exchange, 200, type, file);
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        long start = bounds[0].isEmpty() ? Math.max(0, file.length - Long.parseLong(bounds[1])) : Long.parseLong(bounds[0]);
        long end = bounds[0].isEmpty() || bounds[1].isEmpty() ? file.length - 1 : Math.min(Long.parseLong(bounds[1]), file.length - 1);
        if (start > end || start >= file.length) {
            exchange.getResponseHeaders().add("Content-Range", "bytes */" + file.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(file, (int) start, part, 0, part.length);
        exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        synchronized (this) {
            partsServed++;
        }
        send(exchange, 206, type, part);
    }

    static boolean signed(Headers headers) {
        String sign = headers.getFirst("sign");
        if (sign == null) {
            return false;
        }
        TreeMap<String, String> values = new TreeMap<>();
        for (String name : SIGNED_HEADERS) {
            String value = headers.getFirst(name);
            if (value == null) {
                return false;
            }
            values.put(name, value);
        }
        StringBuilder sb = new StringBuilder(SIGN_SALT);
        for (Map.Entry<String, String> entry : values.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return md5(sb.toString()).toUpperCase(Locale.ROOT).equals(sign);
    }

    private static JsonArray page(JsonArray all, Map<String, String> query) {
        int page = Math.max(1, number(query, "page", 1));
        int size = Math.max(1, number(query, "size", 20));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ecode", 0);
        reply.addProperty("emessage", "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject refusal(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ecode", code);
        reply.addProperty("emessage", message);
        return reply;
    }

    private JsonElement data(String name) {
        return JsonParser.parseString(resource(name));
    }

    private static String resource(String name) {
        return new String(resourceBytes(name), StandardCharsets.UTF_8);
    }

    private static byte[] resourceBytes(String name) {
        if (name.contains("..") || name.contains("/")) {
            throw new IllegalArgumentException(name);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) {
                throw new IllegalArgumentException("no data file " + name);
            }
            return readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parseObject(byte[] body) {
        JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int number(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
