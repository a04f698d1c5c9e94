// Stands in for the app's backend: the HabitApi gateway, the Qiniu upload host and the image host, data in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Server {

    public static final String GATEWAY_PATH = "/app/rest/gateway";

    /** Operations that answer 9999 without a known session. */
    private static final Set<String> NEED_SESSION = new HashSet<String>(Arrays.asList(
            "getMyHabits", "joinHabits", "quitHabit", "signHabit", "postHabitRecord", "setRemind",
            "resetHabit", "buildHabit", "submitOption", "getPrivacyGroup", "setHabitPrivacy",
            "buildPrivacyGroup", "deletePrivacyGroup", "modifyPrivacyGroup", "getPrivacyMembers",
            "addPrivacyMember", "deletePrivacyMember", "getFollowFeeds", "postFeed", "deleteFeed",
            "thumbsUpFeed", "postComment", "deleteComment", "updateUserInfo", "updateUserImg",
            "getRecFollows", "addFollow", "deleteFollow", "getPushMessage", "getQiniuUpToken"));

    private final HttpServer http;

    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> sessions = new HashMap<String, String>();      // sessionId -> userId
    private final Map<String, String> codes = new HashMap<String, String>();         // phone:methodType -> code
    private final Map<String, JSONObject> habits = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> uhs = new LinkedHashMap<String, JSONObject>(); // user-habits by uhId
    private final Map<String, JSONObject> feeds = new LinkedHashMap<String, JSONObject>();
    private final Set<String> follows = new LinkedHashSet<String>();                 // "follower>followed"
    private final Map<String, JSONObject> groups = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> pushes = new ArrayList<JSONObject>();
    private final Map<String, byte[]> images = new HashMap<String, byte[]>();
    private final Set<String> tokens = new HashSet<String>();
    private final Map<String, String> wechatTokens = new HashMap<String, String>();   // access_token -> openid
    private final List<JSONObject> statuses = new ArrayList<JSONObject>();   // Weibo statuses posted
    private final Random random = new Random();
    private int seq = 1000;
    private int versionCode;
    private int forceUpdate;

    private Server(int port) throws IOException {
        seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                reply(ex, 500, "application/json; charset=UTF-8", "{\"error\":\"server error\"}".getBytes(StandardCharsets.UTF_8));
            }
        });
        http.start();
    }

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public String getGatewayUrl() {
        return getBaseUrl() + GATEWAY_PATH;
    }

    /** Qiniu's upload host: the SDK posts its form to the root of this address. */
    public String getUploadUrl() {
        return getBaseUrl();
    }

    /** Image host: GET /&lt;key&gt; (query ignored); the app writes "http://host/" + key. */
    public String getImageUrl() {
        return getBaseUrl() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Puts a file (a release's APK) on the file host under the key, as an upload would. */
    /** Releases a new version of the app: viewAppVersion offers it from now on. */
    public synchronized void release(int code, boolean force) {
        versionCode = code;
        forceUpdate = force ? 1 : 0;
    }

    public synchronized String publish(byte[] file, String key) {
        return store(file, key);
    }

    // ------------------------------------------------------------------ seed: categories and habits

    private void seed() {
        // the app's icon, which shares without a picture of their own send: one orange square
        BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 48 * 48; i++) {
            icon.setRGB(i % 48, i / 48, 0xff7e4b);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(icon, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        images.put("ic_launcher", png.toByteArray());
        String[][] seed = {
                {"1", "10", "喝水", "15", "早睡", "16", "早起", "25", "午睡", "101", "吃早餐", "96", "省钱",
                        "105", "记账", "186", "不加班", "47", "少打游戏"},
                {"2", "4", "俯卧撑", "5", "运动", "11", "平板支撑", "19", "快走", "20", "深蹲", "22", "游泳",
                        "23", "瑜伽", "27", "跑步", "29", "骑行"},
                {"3", "44", "背单词", "55", "舒尔特方格", "102", "读书", "103", "练字", "46", "练吉他",
                        "54", "弹钢琴", "57", "跳舞", "104", "画画"},
                {"4", "76", "称体重", "107", "敷面膜", "108", "护肤"},
                {"5", "106", "冥想", "109", "写日记", "110", "给家人打电话"},
        };
        for (String[] cat : seed) {
            for (int i = 1; i < cat.length; i += 2) {
                JSONObject h = new JSONObject();
                h.put("habitId", cat[i]);
                h.put("habitName", cat[i + 1]);
                h.put("habitImageId", "");
                h.put("hcId", Integer.parseInt(cat[0]));
                h.put("habitUserId", "");
                h.put("createdAt", fmt(System.currentTimeMillis()));
                habits.put(cat[i], h);
            }
        }
    }

    // ------------------------------------------------------------------ HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        // One local address serves the gateway and the WeChat, Weibo and Qiniu paths, told apart
        // only by method and path, where the real services sit on separate hosts.
        if ("GET".equals(method) && (path.startsWith("/sns/") || path.startsWith("/2/users/"))) {
            Map<String, String> query = new HashMap<String, String>();
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
            reply(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(outside(path, query)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if ("GET".equals(method)) {
            // Any query string, such as an image-processing request, is ignored here and the
            // stored bytes come back as uploaded, unlike Qiniu's image host, which can answer such
            // a query with a resized or converted image.
            String key = URLDecoder.decode(path.substring(1), "UTF-8");
            byte[] img = images.get(key);
            if (img == null) {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                boolean png = img.length > 1 && (img[0] & 0xff) == 0x89 && img[1] == 'P';
                reply(ex, 200, png ? "image/png" : "image/jpeg", img);
            }
            return;
        }
        Map<String, String> fields = new HashMap<String, String>();
        Map<String, byte[]> files = new HashMap<String, byte[]>();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, ct, fields, files);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), fields);
        }
        if (path.endsWith("/gateway")) {
            gateway(ex, fields, files);
        } else if (path.startsWith("/2/statuses/")) {
            JSONObject status = status(fields);
            reply(ex, status.containsKey("id") ? 200 : 400, "application/json; charset=UTF-8", JSON.toJSONString(status).getBytes(StandardCharsets.UTF_8));
        } else {
            upload(ex, fields, files);
        }
    }

    private void gateway(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        String op = fields.get("operationType");
        String data = fields.get("requestData");
        String key = fields.get("SECRET_KEY");
        JSONObject env;
        if (data == null || key == null || !doubleMd5(data).equals(key)) {
            env = env(4001, null, "签名错误");
        } else {
            JSONArray arr = JSON.parseArray(data);
            JSONObject p = arr.size() > 1 && arr.getJSONObject(1) != null ? arr.getJSONObject(1) : new JSONObject();
            // files sent with the form go into the operation's image field as stored keys
            String[][] parts = {{"image_name", "postFeed".equals(op) ? "feedImageId" : "habitImageId"},
                    {"avatarImg", "userAvatarImageId"}, {"bgImg", "userBackgroundImageId"},
                    {"feedImg", "feedImageId"}, {"habitImg", "habitImageId"}};
            for (String[] part : parts) {
                if (files.containsKey(part[0])) {
                    p.put(part[1], store(files.get(part[0]), null));
                }
            }
            env = run(op, arr.getJSONObject(0), p);
        }
        reply(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(env).getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        ex.getResponseHeaders().add("X-Reqid", UUID.randomUUID().toString());
        String token = fields.get("token");
        byte[] file = files.get("file");
        // The token is only looked up among the tokens this server issued; Qiniu instead checks
        // the token's signature and its put policy's scope and deadline.
        if (token == null || !tokens.contains(token)) {
            reply(ex, 401, "application/json", "{\"error\":\"bad token\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (file == null) {
            reply(ex, 400, "application/json", "{\"error\":\"file is empty\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = store(file, fields.get("key"));
        String op = fields.get("x:operationType");
        String data = fields.get("x:reqJson");
        Object answer;
        if (op == null || data == null) {
            JSONObject plain = new JSONObject();
            // A plain upload answers with the key alone, where Qiniu's default answer also carries
            // the file's hash.
            plain.put("key", key);
            answer = plain;
        } else {
            JSONArray arr = JSON.parseArray(data);
            JSONObject p = arr.size() > 1 && arr.getJSONObject(1) != null ? arr.getJSONObject(1) : new JSONObject();
            if ("postFeed".equals(op)) {
                p.put("feedImageId", key);
            } else if ("updateUserImg".equals(op)) {
                p.put("1".equals(p.getString("imgType")) ? "userBackgroundImageId" : "userAvatarImageId", key);
            } else {
                p.put("habitImageId", key);
            }
            answer = run(op, arr.getJSONObject(0), p);
        }
        reply(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * WeChat's and Weibo's sign-in APIs as the app calls them: a code for a token and its open id,
     * the token for the WeChat profile, a uid for the Weibo profile. The open id follows from the code.
     */
    private JSONObject outside(String path, Map<String, String> q) {
        JSONObject o = new JSONObject();
        if (path.endsWith("/sns/oauth2/access_token")) {
            String code = q.getOrDefault("code", "");
            if (code.isEmpty()) {
                o.put("errcode", 40029);
                o.put("errmsg", "invalid code");
                return o;
            }
            // Any non-empty code works, as often as it is sent, and the same code always yields
            // the same openid, which is "wx" followed by the first 16 hex digits of the code's
            // double MD5. WeChat's codes are single-use and expire, and its answer also carries
            // refresh_token and scope, which are left out here.
            String token = "wxtoken" + nextId();
            String openid = "wx" + doubleMd5(code).substring(0, 16);
            wechatTokens.put(token, openid);
            o.put("access_token", token);
            o.put("expires_in", 7200);
            o.put("openid", openid);
        } else if (path.endsWith("/sns/userinfo")) {
            String openid = wechatTokens.get(q.getOrDefault("access_token", ""));
            if (openid == null || !openid.equals(q.get("openid"))) {
                o.put("errcode", 40001);
                o.put("errmsg", "invalid credential");
                return o;
            }
            // Only these four fields come back, with sex as a string; WeChat's profile gives sex
            // as a number and adds fields such as province, city, country and privilege.
            o.put("openid", openid);
            o.put("nickname", "微信" + openid.substring(2, 6));
            o.put("sex", "1");
            o.put("headimgurl", "");
        } else if (path.endsWith("/2/users/show.json") && !q.getOrDefault("uid", "").isEmpty()) {
            o.put("id", q.get("uid"));
            o.put("name", "微博" + q.get("uid").substring(Math.max(0, q.get("uid").length() - 4)));
            o.put("gender", "m");
            o.put("avatar_large", "");
        } else {
            o.put("error_code", 21501);
            o.put("error", "invalid request");
        }
        return o;
    }

    /**
     * Weibo's statuses/update and statuses/upload_url_text: a status posted with a token is kept
     * (its text, and the picture address of upload_url_text) and answered as a new status.
     */
    private JSONObject status(Map<String, String> f) {
        JSONObject o = new JSONObject();
        // Any non-empty access_token passes this check; Weibo validates the token itself.
        if (f.getOrDefault("access_token", "").isEmpty()) {
            o.put("error_code", 21301);
            o.put("error", "auth failed");
            return o;
        }
        if (f.getOrDefault("status", "").isEmpty()) {
            o.put("error_code", 10016);
            o.put("error", "miss required parameter (status)");
            return o;
        }
        o.put("id", Long.parseLong(nextId()));
        o.put("text", f.get("status"));
        // The picture at url is never fetched, and its address is only echoed as original_pic,
        // where Weibo downloads the picture and answers with picture addresses of its own.
        if (f.containsKey("url")) {
            o.put("original_pic", f.get("url"));
        }
        statuses.add(o);
        System.out.println("[weibo] status " + o.get("id") + ": " + o.getString("text") + (f.containsKey("url") ? " picture " + f.get("url") : ""));
        return o;
    }

    private String store(byte[] img, String key) {
        if (key == null || key.isEmpty()) {
            boolean png = img.length > 1 && (img[0] & 0xff) == 0x89 && img[1] == 'P';
            key = "img" + nextId() + (png ? ".png" : ".jpg");
        }
        images.put(key, img);
        return key;
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static void parseUrlEncoded(String s, Map<String, String> out) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String ct, Map<String, String> fields, Map<String, byte[]> files) {
        String boundary = null;
        for (String part : ct.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, crlf2, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                if (FILENAME.matcher(headers).find()) {
                    files.put(name.group(1), data);
                } else {
                    fields.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ helpers

    /** As util.CommonUtils.doubleMd5: upper-case hex MD5 of the lower-case hex MD5. */
    static String doubleMd5(String s) {
        return md5Hex(md5Hex(s)).toUpperCase();
    }

    private static String md5Hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject env(int code, Object result, String memo) {
        JSONObject env = new JSONObject();
        env.put("resultStatus", code);
        env.put("result", result == null ? "" : result);
        env.put("memo", memo);
        env.put("tips", memo);
        return env;
    }

    private static JSONObject ok(Object result) {
        return env(1000, result, "操作成功");
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static String s(JSONObject o, String k) {
        String v = o == null ? null : o.getString(k);
        return v == null ? "" : v;
    }

    private static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static String ago(long t) {
        long sec = (System.currentTimeMillis() - t) / 1000;
        if (sec < 60) return "刚刚";
        if (sec < 3600) return sec / 60 + "分钟前";
        if (sec < 86400) return sec / 3600 + "小时前";
        return sec / 86400 + "天前";
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private String token() {
        JSONObject policy = new JSONObject();
        policy.put("scope", "formhabits");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 30L * 86400);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The middle part is a double MD5 of the policy and a random number rather than Qiniu's
        // HMAC-SHA1 signature under a secret key, so the token works only with this server's own
        // token set.
        String token = "standin:" + doubleMd5(encoded + random.nextLong()) + ":" + encoded;
        tokens.add(token);
        return token;
    }

    private boolean follows(String a, String b) {
        return a != null && follows.contains(a + ">" + b);
    }

    private JSONObject findUh(String userId, String habitId) {
        for (JSONObject uh : uhs.values()) {
            if (uh.getString("userId").equals(userId) && uh.getString("habitId").equals(habitId)) {
                return uh;
            }
        }
        return null;
    }

    private List<JSONObject> uhsOf(String userId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject uh : uhs.values()) {
            if (uh.getString("userId").equals(userId)) list.add(uh);
        }
        return list;
    }

    private int participants(String habitId) {
        int n = 0;
        for (JSONObject uh : uhs.values()) {
            if (uh.getString("habitId").equals(habitId)) n++;
        }
        return n;
    }

    private JSONObject joinUh(String userId, String habitId) {
        JSONObject uh = findUh(userId, habitId);
        if (uh == null) {
            uh = new JSONObject();
            uh.put("uhId", nextId());
            uh.put("userId", userId);
            uh.put("habitId", habitId);
            uh.put("uhTargetdays", 7);
            uh.put("signs", new JSONArray());
            uh.put("records", new JSONObject());
            uh.put("feedDays", new JSONArray());
            uh.put("groups", new JSONArray());
            uh.put("privacyFlag", 0);
            uh.put("remindState", 0);
            uh.put("uhRemindRate", "1111111");
            uh.put("encourageTxt", "");
            uh.put("createdAt", fmt(System.currentTimeMillis()));
            uhs.put(uh.getString("uhId"), uh);
        }
        return uh;
    }

    private static void sign(JSONObject uh) {
        JSONArray signs = uh.getJSONArray("signs");
        if (!signs.contains(today())) {
            signs.add(today());
        }
        uh.put("latestRecordTime", fmt(System.currentTimeMillis()));
    }

    /** HabitInfo of a habit for a viewer: the viewer's own user-habit when joined. */
    private JSONObject habitInfo(JSONObject h, String viewer) {
        JSONObject uh = viewer == null ? null : findUh(viewer, h.getString("habitId"));
        JSONObject o = new JSONObject();
        o.put("habitId", h.getString("habitId"));
        o.put("habitName", uh != null && uh.containsKey("uhName") ? uh.getString("uhName") : h.getString("habitName"));
        o.put("habitImageId", uh != null && uh.containsKey("uhImageId") ? uh.getString("uhImageId") : s(h, "habitImageId"));
        o.put("habitUserId", s(h, "habitUserId"));
        o.put("hcId", h.getIntValue("hcId"));
        o.put("habitTotalNum", participants(h.getString("habitId")));
        o.put("createdAt", s(h, "createdAt"));
        o.put("moreInfo", "");
        o.put("join", uh != null);
        if (uh == null) {
            o.put("isSign", "0");
            o.put("isPostFeed", "0");
            o.put("uhTargetdays", 0);
            o.put("uhTotaldays", 0);
            o.put("privacyFlag", 0);
            o.put("remindState", 0);
            return o;
        }
        o.put("uhId", uh.getString("uhId"));
        o.put("userId", uh.getString("userId"));
        o.put("isSign", uh.getJSONArray("signs").contains(today()) ? "1" : "0");
        o.put("isPostFeed", uh.getJSONArray("feedDays").contains(today()) ? "1" : "0");
        o.put("record", s(uh.getJSONObject("records"), today()));
        if (uh.containsKey("uhRemindTime")) {
            o.put("uhRemindTime", s(uh, "uhRemindTime"));
        }
        o.put("uhRemindRate", s(uh, "uhRemindRate"));
        o.put("latestRecordTime", s(uh, "latestRecordTime"));
        o.put("encourageTxt", s(uh, "encourageTxt"));
        o.put("uhTargetdays", uh.getIntValue("uhTargetdays"));
        o.put("uhTotaldays", uh.getJSONArray("signs").size());
        o.put("privacyFlag", uh.getIntValue("privacyFlag"));
        o.put("remindState", uh.getIntValue("remindState"));
        return o;
    }

    private JSONObject mini(String userId) {
        JSONObject u = users.get(userId);
        JSONObject o = new JSONObject();
        o.put("userId", userId);
        o.put("userNickName", s(u, "userNickName"));
        o.put("userAvatarImageId", s(u, "userAvatarImageId"));
        return o;
    }

    /** A user as a list row, seen by viewer. */
    private JSONObject userRow(String userId, String viewer) {
        JSONObject u = users.get(userId);
        JSONObject o = mini(userId);
        o.put("userMotto", s(u, "userMotto"));
        o.put("userGender", s(u, "userGender"));
        o.put("userBackgroundImageId", s(u, "userBackgroundImageId"));
        boolean f = follows(viewer, userId);
        o.put("isFollow", f);
        o.put("followed", f);
        List<JSONObject> mine = uhsOf(userId);
        o.put("udTotalHabits", String.valueOf(mine.size()));
        JSONObject best = null;
        for (JSONObject uh : mine) {
            if (best == null || uh.getJSONArray("signs").size() > best.getJSONArray("signs").size()) best = uh;
        }
        if (best != null) {
            o.put("habitName", habits.get(best.getString("habitId")).getString("habitName"));
            o.put("uhTotaldays", String.valueOf(best.getJSONArray("signs").size()));
            o.put("uhTargetdays", best.getIntValue("uhTargetdays"));
        }
        JSONArray imgs = new JSONArray();
        List<JSONObject> list = new ArrayList<JSONObject>(feeds.values());
        for (int i = list.size() - 1; i >= 0 && imgs.size() < 3; i--) {
            JSONObject feed = list.get(i);
            if (feed.getString("userId").equals(userId) && !s(feed, "feedImageId").isEmpty() && visible(feed, viewer)) {
                JSONObject img = new JSONObject();
                img.put("feedImageId", feed.getString("feedImageId"));
                img.put("feedState", 0);
                img.put("feedFlag", 0);
                JSONObject uh = findUh(userId, feed.getString("habitId"));
                img.put("uhTotaldays", uh == null ? 0 : uh.getJSONArray("signs").size());
                imgs.add(img);
            }
        }
        o.put("feedlist", imgs);
        return o;
    }

    private int count(String userId, boolean fans) {
        int n = 0;
        for (String f : follows) {
            String[] ab = f.split(">");
            if (ab[fans ? 1 : 0].equals(userId)) n++;
        }
        return n;
    }

    private int unread(String userId) {
        int n = 0;
        for (JSONObject m : pushes) {
            if (m.getString("userIdTo").equals(userId) && "0".equals(m.getString("readFlag"))) n++;
        }
        return n;
    }

    /** The full private profile, as saveUserInfo keeps it. */
    private JSONObject self(String userId, String sessionId) {
        JSONObject u = users.get(userId);
        JSONObject o = new JSONObject();
        for (String k : new String[]{"userId", "userPhoneNum", "userNickName", "userAvatarImageId",
                "userBackgroundImageId", "userMotto", "userGender", "userBirthday"}) {
            o.put(k, s(u, k));
        }
        o.put("sessionId", sessionId);
        o.put("qnToken", token());
        o.put("followsNumber", count(userId, false));
        o.put("fansNumber", count(userId, true));
        o.put("unreadMsgNum", unread(userId));
        o.put("udTotalHabits", String.valueOf(uhsOf(userId).size()));
        return o;
    }

    private String newSession(String userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    private JSONObject newUser(String phone, String pwd, String nick, String avatar) {
        JSONObject u = new JSONObject();
        String id = nextId();
        u.put("userId", id);
        u.put("userPhoneNum", phone);
        u.put("userPwd", pwd);
        u.put("userNickName", nick);
        u.put("userAvatarImageId", avatar);
        u.put("userBackgroundImageId", "");
        u.put("userMotto", "");
        u.put("userGender", "1");
        u.put("userBirthday", "");
        users.put(id, u);
        return u;
    }

    private JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (phone != null && phone.equals(u.getString("userPhoneNum"))) return u;
        }
        return null;
    }

    /** Privacy: 0 everyone, 1 only the owner, 2 the owner's followers, 3 members of the chosen groups. */
    private boolean visible(JSONObject feed, String viewer) {
        String owner = feed.getString("userId");
        if (owner.equals(viewer)) return true;
        JSONObject uh = findUh(owner, feed.getString("habitId"));
        int flag = uh == null ? 0 : uh.getIntValue("privacyFlag");
        if (flag == 0) return true;
        if (flag == 2) return follows(viewer, owner);
        if (flag == 3 && viewer != null) {
            for (Object gid : uh.getJSONArray("groups")) {
                JSONObject g = groups.get(String.valueOf(gid));
                if (g != null && g.getJSONArray("groupMembers").contains(viewer)) return true;
            }
        }
        return false;
    }

    private JSONObject feedRes(JSONObject feed, String viewer) {
        JSONObject o = new JSONObject();
        String habitId = feed.getString("habitId");
        JSONObject h = habits.get(habitId);
        o.put("feedId", feed.getString("feedId"));
        o.put("habitId", habitId);
        o.put("habitName", s(h, "habitName"));
        o.put("habitTotalNum", participants(habitId));
        o.put("feedContent", s(feed, "feedContent"));
        if (!s(feed, "feedImageId").isEmpty()) o.put("feedImageId", feed.getString("feedImageId")); // a text feed has none
        o.put("record", s(feed, "record"));
        o.put("createdAt", fmt(feed.getLongValue("time")));
        o.put("recordTime", ago(feed.getLongValue("time")));
        JSONArray stars = feed.getJSONArray("stars");
        o.put("thumbsUp", viewer != null && stars.contains(viewer));
        o.put("feedStarsNums", stars.size());
        JSONArray starList = new JSONArray();
        for (Object id : stars) starList.add(mini(String.valueOf(id)));
        o.put("feedStarsList", starList);
        JSONArray comments = feed.getJSONArray("comments");
        o.put("feedCommentNums", comments.size());
        o.put("feedCommentList", comments);
        JSONObject uh = findUh(feed.getString("userId"), habitId);
        JSONObject pub = mini(feed.getString("userId"));
        pub.put("uhTotaldays", String.valueOf(uh == null ? 0 : uh.getJSONArray("signs").size()));
        pub.put("uhTargetdays", uh == null ? 0 : uh.getIntValue("uhTargetdays"));
        o.put("publisherBO", pub);
        o.put("uhTargetdays", uh == null ? 0 : uh.getIntValue("uhTargetdays"));
        return o;
    }

    private interface FeedTest {
        boolean test(JSONObject feed);
    }

    /** Visible feeds passing the test, newest first. */
    private List<JSONObject> feedList(String viewer, FeedTest t) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject feed : feeds.values()) {
            if (t.test(feed) && visible(feed, viewer)) out.add(feed);
        }
        out.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("time")).reversed());
        return out;
    }

    private JSONArray feedArray(List<JSONObject> list, String viewer, int max) {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < list.size() && i < max; i++) arr.add(feedRes(list.get(i), viewer));
        return arr;
    }

    private static int heat(JSONObject f) {
        return f.getJSONArray("stars").size() + f.getJSONArray("comments").size();
    }

    private JSONObject details(JSONObject uh, String userId, String habitId, String viewer) {
        JSONObject h = habits.get(habitId);
        JSONObject o = new JSONObject();
        o.put("habitId", habitId);
        o.put("habitName", uh != null && uh.containsKey("uhName") ? uh.getString("uhName") : s(h, "habitName"));
        o.put("isSign", uh != null && uh.getJSONArray("signs").contains(today()) ? "1" : "0");
        o.put("uhTotaldays", uh == null ? 0 : uh.getJSONArray("signs").size());
        o.put("feedlist", feedArray(feedList(viewer, f -> f.getString("userId").equals(userId)
                && f.getString("habitId").equals(habitId)), viewer, 200));
        return o;
    }

    private void push(String type, String from, String to, JSONObject feed, JSONObject comment, String replyContent) {
        if (from == null || to == null || from.equals(to) || !users.containsKey(to)) return;
        JSONObject m = new JSONObject();
        m.put("fpId", Integer.parseInt(nextId()));
        m.put("messageType", type);
        m.put("userIdFrom", from);
        m.put("userIdTo", to);
        m.put("readFlag", "0");
        m.put("time", System.currentTimeMillis());
        if (feed != null) m.put("feedId", feed.getString("feedId"));
        if (comment != null) {
            m.put("fcId", comment.getString("fcId"));
            m.put("fcContent", s(comment, "fcContent"));
        }
        if (replyContent != null) m.put("replyContent", replyContent);
        pushes.add(m);
    }

    private JSONObject pushRes(JSONObject m, String viewer) {
        String from = m.getString("userIdFrom");
        JSONObject u = users.get(from);
        JSONObject o = new JSONObject();
        o.put("fpId", m.getIntValue("fpId"));
        o.put("messageType", m.getString("messageType"));
        o.put("readFlag", m.getString("readFlag"));
        o.put("followFlag", follows(viewer, from) ? "1" : "0");
        o.put("userIdFrom", Integer.parseInt(from));
        o.put("userIdTo", Integer.parseInt(m.getString("userIdTo")));
        o.put("userNickName", s(u, "userNickName"));
        o.put("userFromNickname", s(u, "userNickName"));
        o.put("userAvatarImageId", s(u, "userAvatarImageId"));
        o.put("fsId", 0);
        JSONObject feed = m.containsKey("feedId") ? feeds.get(m.getString("feedId")) : null;
        if (m.containsKey("feedId")) o.put("feedId", Integer.parseInt(m.getString("feedId")));
        if (feed != null) {
            o.put("feedImageId", s(feed, "feedImageId"));
            o.put("feedContent", s(feed, "feedContent"));
            o.put("habitName", s(habits.get(feed.getString("habitId")), "habitName"));
            JSONObject uh = findUh(from, feed.getString("habitId"));
            o.put("uhTotaldays", String.valueOf(uh == null ? 0 : uh.getJSONArray("signs").size()));
        } else {
            o.put("feedImageId", "");
            o.put("feedContent", "");
        }
        if (m.containsKey("fcId")) o.put("fcId", Integer.parseInt(m.getString("fcId")));
        o.put("fcContent", s(m, "fcContent"));
        o.put("replyContent", s(m, "replyContent"));
        o.put("pushTime", ago(m.getLongValue("time")));
        o.put("createdAt", fmt(m.getLongValue("time")));
        o.put("updatedAt", fmt(m.getLongValue("time")));
        return o;
    }

    private JSONArray rows(Iterable<String> ids, String viewer) {
        JSONArray arr = new JSONArray();
        for (String id : ids) {
            if (users.containsKey(id)) arr.add(userRow(id, viewer));
        }
        return arr;
    }

    private static List<String> strings(JSONArray a) {
        List<String> list = new ArrayList<String>();
        if (a != null) for (Object o : a) list.add(String.valueOf(o));
        return list;
    }

    private static boolean isKey(String imageId) {
        // a local file path that came without its file is no image
        return imageId != null && !imageId.isEmpty() && !"-1".equals(imageId) && !imageId.startsWith("/");
    }

    // ------------------------------------------------------------------ operations

    private JSONObject run(String op, JSONObject common, JSONObject p) {
        String sid = s(common, "sessionId");
        String me = sessions.get(sid);
        if (op == null) op = "";
        if (me == null && (NEED_SESSION.contains(op) || ("getUserInfo".equals(op) && !p.containsKey("otherUserId")))) {
            return env(9999, null, "登录已失效,请重新登录");
        }
        JSONObject u = me == null ? null : users.get(me);
        switch (op) {
            // ---------------------------------------------------------- account
            case "sendVerifyCode": {
                String phone = s(p, "userPhone");
                String mt = s(p, "methodType");
                boolean known = userByPhone(phone) != null;
                if (phone.isEmpty()) return env(2001, null, "请输入手机号");
                if ("0".equals(mt) && known) return env(2005, null, "该手机号已注册");
                if ("1".equals(mt) && !known) {
                    JSONObject r = new JSONObject();
                    r.put("userPhone", phone);
                    return env(5000, r, "手机号尚未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone + ":" + mt, code);
                System.out.println("[SMS] verification code for " + phone + ": " + code);
                JSONObject r = new JSONObject();
                r.put("verifyCode", doubleMd5(code));
                return ok(r);
            }
            case "userRegister": {
                String phone = s(p, "userPhone");
                if (userByPhone(phone) != null) return env(2005, null, "该手机号已注册");
                String code = codes.get(phone + ":0");
                if (code == null || !code.equals(s(p, "verifyCode"))) return env(2010, null, "验证码错误");
                if (s(p, "userPwd").isEmpty()) return env(2011, null, "请输入密码");
                codes.remove(phone + ":0");
                String nick = "用户" + phone.substring(Math.max(0, phone.length() - 4));
                JSONObject nu = newUser(phone, s(p, "userPwd"), nick, "");
                return env(1000, self(nu.getString("userId"), newSession(nu.getString("userId"))), "注册成功");
            }
            case "userLogin": {
                JSONObject lu = userByPhone(s(p, "userPhone"));
                if (lu == null) return env(5000, null, "手机号尚未注册");
                if (!s(lu, "userPwd").equals(s(p, "userPwd"))) return env(2003, null, "密码错误");
                return env(1000, self(lu.getString("userId"), newSession(lu.getString("userId"))), "登录成功");
            }
            case "resetPassword": {
                String phone = s(p, "userPhone");
                JSONObject lu = userByPhone(phone);
                if (lu == null) return env(5000, null, "手机号尚未注册");
                String code = codes.get(phone + ":1");
                if (code == null || !code.equals(s(p, "verifyCode"))) return env(2010, null, "验证码错误");
                if (s(p, "userPwd").isEmpty()) return env(2011, null, "请输入密码");
                codes.remove(phone + ":1");
                lu.put("userPwd", s(p, "userPwd"));
                sessions.values().removeIf(id -> id.equals(lu.getString("userId")));
                return env(1000, null, "密码重置成功");
            }
            case "socialAccountLogin": {
                String social = s(p, "socialType") + ":" + s(p, "socialId");
                if (s(p, "socialId").isEmpty()) return env(2012, new JSONObject(), "第三方账号信息不完整");
                for (JSONObject su : users.values()) {
                    if (social.equals(su.getString("social"))) {
                        return env(1000, self(su.getString("userId"), newSession(su.getString("userId"))), "登录成功");
                    }
                }
                JSONObject nu = newUser("", "", s(p, "socialNickName"), s(p, "socialAvatarUrl"));
                nu.put("social", social);
                return env(998, self(nu.getString("userId"), newSession(nu.getString("userId"))), "注册成功");
            }

            // ---------------------------------------------------------- habits
            case "getMyHabits": {
                JSONArray arr = new JSONArray();
                for (JSONObject uh : uhsOf(me)) arr.add(habitInfo(habits.get(uh.getString("habitId")), me));
                return ok(arr);
            }
            case "getOneCategoryHabit": {
                int hcId = p.getIntValue("hcId");
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject h : habits.values()) {
                    if (hcId == 10 ? h.getIntValue("hcId") > 0 : h.getIntValue("hcId") == hcId) list.add(h);
                }
                if (hcId == 10) {   // the first tab: the most joined habits
                    list.sort(Comparator.comparingInt((JSONObject h) -> participants(h.getString("habitId"))).reversed());
                    list = list.subList(0, Math.min(12, list.size()));
                }
                JSONArray arr = new JSONArray();
                for (JSONObject h : list) arr.add(habitInfo(h, me));
                return ok(arr);
            }
            case "joinHabits": {
                if (!habits.containsKey(s(p, "habitId"))) return env(3001, null, "习惯不存在");
                return env(1000, joinUh(me, s(p, "habitId")).getString("uhId"), "加入成功");
            }
            case "submitOption": {
                for (String id : s(p, "habitIdArray").split(",")) {
                    if (habits.containsKey(id.trim())) joinUh(me, id.trim());
                }
                return ok(null);
            }
            case "quitHabit": {
                JSONObject uh = findUh(me, s(p, "habitId"));
                if (uh == null) return env(3002, null, "删除失败");
                uhs.remove(uh.getString("uhId"));
                return env(1000, null, "删除成功");
            }
            case "signHabit": {
                JSONObject uh = findUh(me, s(p, "habitId"));
                if (uh == null) return env(3002, null, "尚未加入该习惯");
                sign(uh);
                return env(1000, null, "签到成功");
            }
            case "postHabitRecord": {
                JSONObject uh = uhs.get(s(p, "uhId"));
                if (uh == null || !uh.getString("userId").equals(me)) uh = findUh(me, s(p, "habitId"));
                if (uh == null) return env(3002, null, "尚未加入该习惯");
                uh.getJSONObject("records").put(today(), s(p, "record"));
                sign(uh);
                return env(1000, null, "记录成功");
            }
            case "setRemind": {
                JSONObject uh = findUh(me, s(p, "habitId"));
                if (uh == null) return env(3002, null, "尚未加入该习惯");
                uh.put("uhRemindRate", s(p, "uhRemindRate"));
                uh.put("uhRemindTime", s(p, "uhRemindTime"));
                uh.put("encourageTxt", s(p, "uhEncourage"));
                uh.put("remindState", p.getIntValue("remindState"));
                uh.put("isRemind", p.getBooleanValue("isRemind"));
                uh.put("uhForceRemind", s(p, "uhForceRemind"));
                return env(1000, null, "设置成功");
            }
            case "buildHabit":
            case "resetHabit": {
                String habitId = s(p, "habitId");
                String name = s(p, "habitName").trim();
                JSONObject h = habits.get(habitId);
                if (h != null && ("resetHabit".equals(op) || me.equals(h.getString("habitUserId")))) {
                    JSONObject uh = findUh(me, habitId);
                    if (!name.isEmpty() && !name.equals(h.getString("habitName"))) {
                        for (JSONObject other : habits.values()) {
                            if (other != h && name.equals(other.getString("habitName"))) return env(2025, null, "该习惯已经存在");
                        }
                    }
                    boolean mine = me.equals(h.getString("habitUserId"));
                    if (!name.isEmpty()) {
                        if (mine) h.put("habitName", name); else if (uh != null) uh.put("uhName", name);
                    }
                    if (isKey(p.getString("habitImageId"))) {
                        if (mine) h.put("habitImageId", p.getString("habitImageId"));
                        else if (uh != null) uh.put("uhImageId", p.getString("habitImageId"));
                    }
                    if (uh != null && p.getIntValue("uhTargetdays") > 0) uh.put("uhTargetdays", p.getIntValue("uhTargetdays"));
                    JSONObject env = env(1000, habitInfo(h, me), "修改成功");
                    env.put("habitId", habitId);
                    return env;
                }
                if ("resetHabit".equals(op)) return env(3001, null, "习惯不存在");
                if (name.isEmpty()) return env(3003, null, "请输入习惯名称");
                for (JSONObject other : habits.values()) {
                    if (name.equals(other.getString("habitName"))) return env(2025, null, "该习惯已经存在");
                }
                h = new JSONObject();
                h.put("habitId", nextId());
                h.put("habitName", name);
                h.put("habitImageId", isKey(p.getString("habitImageId")) ? p.getString("habitImageId") : "");
                h.put("hcId", 0);
                h.put("habitUserId", me);
                h.put("createdAt", fmt(System.currentTimeMillis()));
                habits.put(h.getString("habitId"), h);
                JSONObject uh = joinUh(me, h.getString("habitId"));
                if (p.getIntValue("uhTargetdays") > 0) uh.put("uhTargetdays", p.getIntValue("uhTargetdays"));
                JSONObject env = env(1000, habitInfo(h, me), "创建成功");
                env.put("habitId", h.getString("habitId"));
                return env;
            }
            case "getHabitRank": {
                List<JSONObject> list = new ArrayList<JSONObject>();
                for (JSONObject uh : uhs.values()) {
                    if (uh.getString("habitId").equals(s(p, "habitId"))) list.add(uh);
                }
                list.sort(Comparator.comparingInt((JSONObject uh) -> uh.getJSONArray("signs").size()).reversed());
                JSONArray arr = new JSONArray();
                for (JSONObject uh : list) {
                    JSONObject row = userRow(uh.getString("userId"), me);
                    row.put("uhTotaldays", String.valueOf(uh.getJSONArray("signs").size()));
                    row.put("uhTargetdays", uh.getIntValue("uhTargetdays"));
                    arr.add(row);
                }
                return ok(arr);
            }
            case "recHabit": {
                // habitTotalNum counts the ranked habits up to each one; the app sends the last it was
                // given for the next batch, and "0" (or the last of all) for the first
                List<JSONObject> list = new ArrayList<JSONObject>(habits.values());
                list.sort(Comparator.comparingInt((JSONObject h) -> participants(h.getString("habitId"))).reversed());
                int from = p.getIntValue("habitTotalNum");
                if (from < 0 || from >= list.size()) from = 0;
                JSONArray arr = new JSONArray();
                for (int i = from; i < list.size() && i < from + 15; i++) {
                    JSONObject hi = habitInfo(list.get(i), me);
                    JSONObject r = new JSONObject();
                    for (String k : new String[]{"habitId", "habitName", "habitImageId", "uhTargetdays", "uhTotaldays", "join"}) {
                        r.put(k, hi.get(k));
                    }
                    r.put("habitTotalNum", String.valueOf(i + 1));
                    arr.add(r);
                }
                return ok(arr);
            }
            case "searchHabit": {
                String word = s(p, "habitName").trim();
                JSONArray arr = new JSONArray();
                for (JSONObject h : habits.values()) {
                    if (!word.isEmpty() && h.getString("habitName").contains(word)) arr.add(habitInfo(h, me));
                }
                return ok(arr);
            }
            case "getUserHabitSignList": {
                JSONObject uh = uhs.get(s(p, "uhId"));
                String month = s(p, "date").length() >= 7 ? s(p, "date").substring(0, 7) : s(p, "date");
                JSONArray arr = new JSONArray();
                if (uh != null) {
                    for (String d : strings(uh.getJSONArray("signs"))) {
                        if (d.startsWith(month)) {
                            JSONObject sd = new JSONObject();
                            sd.put("uhsDate", d);
                            sd.put("uhsType", "1");
                            arr.add(sd);
                        }
                    }
                }
                return ok(arr);
            }
            case "getUserHabitRecordList": {
                JSONObject uh = uhs.get(s(p, "uhId"));
                LocalDate day;
                try {
                    day = LocalDate.parse(s(p, "date"));
                } catch (Exception e) {
                    day = LocalDate.now();
                }
                LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
                JSONArray arr = new JSONArray();
                for (int i = 0; i < 7; i++) {
                    String d = monday.plusDays(i).toString();
                    String rec = uh == null ? "" : s(uh.getJSONObject("records"), d);
                    JSONObject r = new JSONObject();
                    r.put("record", rec.isEmpty() ? "0" : rec);
                    r.put("date", d);
                    arr.add(r);
                }
                return ok(arr);
            }
            case "habitFunTest": {
                // each answer points at a category; the most joined habit there not yet joined is suggested
                String[] keys = {"questionOne", "questionTwo", "questionThree", "questionFour"};
                JSONArray arr = new JSONArray();
                Set<String> chosen = new HashSet<String>();
                for (String k : keys) {
                    int hcId = Math.abs(s(p, k).hashCode()) % 5 + 1;
                    JSONObject best = null;
                    for (JSONObject h : habits.values()) {
                        String id = h.getString("habitId");
                        if (h.getIntValue("hcId") != hcId || chosen.contains(id) || (me != null && findUh(me, id) != null)) continue;
                        if (best == null || participants(id) > participants(best.getString("habitId"))) best = h;
                    }
                    if (best != null) {
                        chosen.add(best.getString("habitId"));
                        arr.add(habitInfo(best, me));
                    }
                }
                return ok(arr);
            }

            // ---------------------------------------------------------- privacy groups
            case "getPrivacyGroup": {
                JSONObject uh = uhs.get(s(p, "uhId"));
                JSONArray arr = new JSONArray();
                for (JSONObject g : groups.values()) {
                    if (!g.getString("ownerId").equals(me)) continue;
                    JSONObject o = new JSONObject();
                    o.put("privacyGroupId", g.getString("privacyGroupId"));
                    o.put("privacyGroupName", g.getString("privacyGroupName"));
                    o.put("groupMembers", g.getJSONArray("groupMembers"));
                    o.put("privacyGroupState", uh != null && strings(uh.getJSONArray("groups")).contains(g.getString("privacyGroupId")) ? "0" : "1");
                    arr.add(o);
                }
                return ok(arr);
            }
            case "setHabitPrivacy": {
                JSONObject uh = findUh(me, s(p, "habitId"));
                if (uh == null) return env(3002, null, "尚未加入该习惯");
                List<String> chosen = strings(uh.getJSONArray("groups"));
                chosen.removeAll(strings(p.getJSONArray("privacyGroupIdlist")));
                chosen.addAll(strings(p.getJSONArray("privacyGroupIdlist")));
                chosen.removeAll(strings(p.getJSONArray("quitPrivacyGroupIdlist")));
                if (p.containsKey("privacyFlag") && !s(p, "privacyFlag").isEmpty()) {
                    uh.put("privacyFlag", p.getIntValue("privacyFlag"));
                    chosen.clear();
                } else {
                    uh.put("privacyFlag", chosen.isEmpty() ? 0 : 3);
                }
                uh.put("groups", new JSONArray(new ArrayList<Object>(chosen)));
                return env(1000, null, "设置成功");
            }
            case "buildPrivacyGroup": {
                if (s(p, "privacyGroupName").trim().isEmpty()) return env(3004, null, "请输入分组名称");
                JSONObject g = new JSONObject();
                g.put("privacyGroupId", nextId());
                g.put("privacyGroupName", s(p, "privacyGroupName").trim());
                g.put("ownerId", me);
                g.put("groupMembers", new JSONArray(new ArrayList<Object>(strings(p.getJSONArray("groupMembers")))));
                groups.put(g.getString("privacyGroupId"), g);
                return ok(g);
            }
            case "deletePrivacyGroup":
            case "modifyPrivacyGroup":
            case "getPrivacyMembers":
            case "addPrivacyMember":
            case "deletePrivacyMember": {
                JSONObject g = groups.get(s(p, "privacyGroupId"));
                if (g == null || !g.getString("ownerId").equals(me)) return env(3005, null, "分组不存在");
                JSONArray members = g.getJSONArray("groupMembers");
                if ("deletePrivacyGroup".equals(op)) {
                    groups.remove(g.getString("privacyGroupId"));
                    for (JSONObject uh : uhs.values()) {
                        if (uh.getJSONArray("groups").remove(g.getString("privacyGroupId")) && uh.getJSONArray("groups").isEmpty()
                                && uh.getIntValue("privacyFlag") == 3) {
                            uh.put("privacyFlag", 0);
                        }
                    }
                    return env(1000, null, "删除成功");
                }
                if ("modifyPrivacyGroup".equals(op)) {
                    if (!s(p, "privacyGroupName").trim().isEmpty()) g.put("privacyGroupName", s(p, "privacyGroupName").trim());
                    return ok(g);
                }
                if ("getPrivacyMembers".equals(op)) return ok(rows(strings(members), me));
                for (String id : strings(p.getJSONArray("groupMembers"))) {
                    members.remove(id);
                    if ("addPrivacyMember".equals(op)) members.add(id);
                }
                return ok(g);
            }

            // ---------------------------------------------------------- feeds
            case "getRecentFeed":
                return ok(feedArray(feedList(me, f -> true), me, 100));
            case "getRecFeed": {
                List<JSONObject> list = feedList(me, f -> true);
                list.sort(Comparator.comparingInt(Server::heat).reversed());
                return ok(feedArray(list, me, 100));
            }
            case "getFollowFeeds": {
                boolean any = false;
                for (String f : follows) any |= f.startsWith(me + ">");
                if (!any) return ok(new JSONArray()); // the app's empty list asks the user to follow someone
                JSONArray followed = feedArray(feedList(me, f -> follows(me, f.getString("userId"))), me, 100);
                return followed.isEmpty() ? env(1001, followed, "暂无动态") : ok(followed);
            }
            case "getHotFeeds": {
                List<JSONObject> list = feedList(me, f -> f.getString("habitId").equals(s(p, "habitId")));
                list.sort(Comparator.comparingInt(Server::heat).reversed());
                return ok(feedArray(list, me, 100));
            }
            case "getMyHabitFeed": {
                String userId = me != null ? me : s(p, "userId");
                return ok(details(findUh(userId, s(p, "habitId")), userId, s(p, "habitId"), me));
            }
            case "getMyAllFeed": {
                String userId = p.containsKey("otherUserId") ? s(p, "otherUserId") : me;
                JSONArray arr = new JSONArray();
                for (JSONObject uh : uhsOf(userId)) arr.add(details(uh, userId, uh.getString("habitId"), me));
                return ok(arr);
            }
            case "getFeedDetails": {
                JSONObject feed = feeds.get(s(p, "feedId"));
                if (feed == null || !visible(feed, me)) return env(4002, null, "该动态已删除");
                return ok(feedRes(feed, me));
            }
            case "postFeed": {
                String habitId = s(p, "habitId");
                if (!habits.containsKey(habitId)) return env(3001, null, "习惯不存在");
                JSONObject uh = joinUh(me, habitId);
                JSONObject feed = new JSONObject();
                feed.put("feedId", nextId());
                feed.put("userId", me);
                feed.put("habitId", habitId);
                feed.put("feedContent", s(p, "feedContent"));
                feed.put("feedImageId", isKey(p.getString("feedImageId")) ? p.getString("feedImageId") : "");
                feed.put("record", s(p, "record"));
                feed.put("time", System.currentTimeMillis());
                feed.put("stars", new JSONArray());
                feed.put("comments", new JSONArray());
                feeds.put(feed.getString("feedId"), feed);
                if (!uh.getJSONArray("feedDays").contains(today())) uh.getJSONArray("feedDays").add(today());
                if (!s(p, "record").isEmpty()) uh.getJSONObject("records").put(today(), s(p, "record"));
                sign(uh);
                return env(1000, feedRes(feed, me), "发布成功");
            }
            case "deleteFeed": {
                JSONObject feed = feeds.get(s(p, "feedId"));
                if (feed == null) return env(4002, null, "该动态已删除");
                if ("2".equals(s(p, "operFlag"))) {
                    feed.put("reports", feed.getIntValue("reports") + 1);
                    System.out.println("[report] feed " + feed.getString("feedId") + " reported by " + me);
                    return env(1000, null, "举报已经收到");
                }
                if (!feed.getString("userId").equals(me)) return env(4003, null, "删除失败");
                feeds.remove(feed.getString("feedId"));
                return env(1000, null, "删除成功");
            }
            case "thumbsUpFeed": {
                JSONObject feed = feeds.get(s(p, "feedId"));
                if (feed == null) return env(4002, null, "该动态已删除");
                JSONArray stars = feed.getJSONArray("stars");
                boolean like = "1".equals(s(p, "thumbsUpFlag"));
                if (like == stars.contains(me)) return env(999, null, like ? "已经赞过" : "已经取消");
                if (like) {
                    stars.add(me);
                    push("1", me, feed.getString("userId"), feed, null, null);
                } else {
                    stars.remove(me);
                }
                return env(1000, null, like ? "点赞成功" : "取消成功");
            }
            case "getThumbsUpList": {
                JSONObject feed = feeds.get(s(p, "feedId"));
                return ok(feed == null ? new JSONArray() : rows(strings(feed.getJSONArray("stars")), me));
            }
            case "postComment": {
                JSONObject feed = feeds.get(s(p, "feedId"));
                if (feed == null) return env(2014, null, "该动态已删除");
                if (s(p, "fcContent").trim().isEmpty()) return env(2020, null, "评论内容不能为空");
                JSONObject c = new JSONObject();
                c.put("fcId", nextId());
                c.put("feedId", feed.getString("feedId"));
                c.put("fcContent", s(p, "fcContent"));
                c.put("userId", me);
                c.put("userNickName", s(u, "userNickName"));
                c.put("userAvatarImageId", s(u, "userAvatarImageId"));
                String replyTo = s(p, "replyUserId");
                if (!replyTo.isEmpty() && users.containsKey(replyTo)) {
                    c.put("replyUserId", replyTo);
                    c.put("replyUserNickName", s(users.get(replyTo), "userNickName"));
                    c.put("replyAvatarImageId", s(users.get(replyTo), "userAvatarImageId"));
                    c.put("replyContent", s(p, "replyContent"));
                }
                JSONObject pub = users.get(feed.getString("userId"));
                c.put("publishUserId", feed.getString("userId"));
                c.put("publishUserNickName", s(pub, "userNickName"));
                c.put("publishAvatarImageId", s(pub, "userAvatarImageId"));
                c.put("createdAt", fmt(System.currentTimeMillis()));
                feed.getJSONArray("comments").add(c);
                if (c.containsKey("replyUserId")) {
                    push("3", me, replyTo, feed, c, s(p, "replyContent"));
                    if (!replyTo.equals(feed.getString("userId"))) push("2", me, feed.getString("userId"), feed, c, null);
                } else {
                    push("2", me, feed.getString("userId"), feed, c, null);
                }
                return env(1000, c, "评论成功");
            }
            case "deleteComment": {
                String fcId = s(p, "fcId");
                for (JSONObject feed : feeds.values()) {
                    for (Object o : feed.getJSONArray("comments")) {
                        JSONObject c = (JSONObject) o;
                        if (c.getString("fcId").equals(fcId)) {
                            if (!me.equals(c.getString("userId")) && !me.equals(feed.getString("userId"))) {
                                return env(4003, null, "只能删除自己的评论");
                            }
                            feed.getJSONArray("comments").remove(c);
                            return env(1000, null, "删除成功");
                        }
                    }
                }
                return env(4004, null, "评论不存在,请刷新后再试");
            }
            case "getActivity":
                return ok(new JSONArray());

            // ---------------------------------------------------------- users
            case "getUserInfo": {
                String other = s(p, "otherUserId");
                if (!other.isEmpty() && !other.equals(me)) {
                    if (!users.containsKey(other)) return env(5001, null, "用户不存在");
                    JSONObject o = userRow(other, me);
                    o.put("userBirthday", s(users.get(other), "userBirthday"));
                    o.put("followsNumber", count(other, false));
                    o.put("fansNumber", count(other, true));
                    return ok(o);
                }
                return ok(self(me, sid));
            }
            case "updateUserInfo":
            case "updateUserImg": {
                for (String k : new String[]{"userNickName", "userMotto", "userGender", "userBirthday"}) {
                    if (!s(p, k).isEmpty()) u.put(k, s(p, k));
                }
                for (String k : new String[]{"userAvatarImageId", "userBackgroundImageId"}) {
                    if (isKey(p.getString(k))) u.put(k, p.getString(k));
                }
                return env(1000, self(me, sid), "保存成功");
            }
            case "getFollows":
            case "getFans": {
                String target = s(p, "userId").isEmpty() ? me : s(p, "userId");
                List<String> ids = new ArrayList<String>();
                for (String f : follows) {
                    String[] ab = f.split(">");
                    if ("getFollows".equals(op) && ab[0].equals(target)) ids.add(ab[1]);
                    if ("getFans".equals(op) && ab[1].equals(target)) ids.add(ab[0]);
                }
                return ok(rows(ids, me));
            }
            case "getRecFollows": {
                List<String> ids = new ArrayList<String>();
                for (String id : users.keySet()) {
                    if (!id.equals(me) && !follows(me, id)) ids.add(id);
                }
                ids.sort(Comparator.comparingInt((String id) -> count(id, true) + uhsOf(id).size()).reversed());
                return ok(rows(ids.subList(0, Math.min(20, ids.size())), me));
            }
            case "addFollow": {
                String other = s(p, "followedUserId");
                if (other.equals(me) || !users.containsKey(other)) return env(5002, null, "关注失败");
                if (follows.add(me + ">" + other)) push("4", me, other, null, null, null);
                return env(1000, null, "关注成功");
            }
            case "deleteFollow":
                follows.remove(me + ">" + s(p, "followedUserId"));
                return env(1000, null, "已取消关注");
            case "searchUser": {
                String word = s(p, "userNickName").trim();
                List<String> ids = new ArrayList<String>();
                for (JSONObject su : users.values()) {
                    if (!word.isEmpty() && s(su, "userNickName").contains(word) && !su.getString("userId").equals(me)) {
                        ids.add(su.getString("userId"));
                    }
                }
                return ok(rows(ids, me));
            }
            case "getPushMessage": {
                int before = s(p, "fpId").isEmpty() ? Integer.MAX_VALUE : p.getIntValue("fpId");
                JSONArray arr = new JSONArray();
                for (int i = pushes.size() - 1; i >= 0 && arr.size() < 20; i--) {
                    JSONObject m = pushes.get(i);
                    if (m.getString("userIdTo").equals(me) && m.getIntValue("fpId") < before) {
                        arr.add(pushRes(m, me));
                        m.put("readFlag", "1");
                    }
                }
                return ok(arr);
            }

            // ---------------------------------------------------------- misc
            case "viewAppVersion": {
                versionCode = Math.max(versionCode, p.getIntValue("avCode"));
                JSONObject v = new JSONObject();
                v.put("avCode", versionCode);
                v.put("avOs", s(p, "avOs"));
                v.put("avName", String.valueOf(versionCode));
                v.put("avForceUpdate", forceUpdate);
                v.put("avState", "1");
                v.put("avUrl", "");
                v.put("avUpdateContent", "");
                v.put("avAppName", "");
                v.put("avOnlineTime", fmt(System.currentTimeMillis()));
                return ok(v);
            }
            case "getQiniuUpToken":
                return ok(token());
            default:
                return env(5000, null, "unknown operation");
        }
    }
}
