/*
 * Stand-in of the app's server, for tests only: a small working server that keeps everything in
 * memory (members seeded from members.json next to this class, sessions, SMS codes) and answers
 * in the shapes of com.lantator.model.bean, and stands in for the app's picture hosts: a GET of
 * "/" + avatar key + "-avatar_" + size answers that member's picture (a plain colour for a sample
 * member, else the uploaded file). It lives in a test source root and never ships in the
 * app. The app reaches it through the system property lantator.server (see RetrofitCreateHelper).
 *
 * Start:  see the README (java -cp target/test-classes:gson-2.8.5.jar com.lantator.stub.StubServer [port])
 *         (port defaults to 8080; it prints its URL; SMS codes are printed instead of sent)
 * In tests: StubServer s = StubServer.start(0); System.setProperty("lantator.server", s.url()); ... s.stop();
 */
package com.lantator.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class StubServer {

    /** A route: gets the request, returns the JSON object to send (see ok/fail). */
    public interface Handler {
        JsonObject handle(Request r) throws Exception;
    }

    /** One member: the profile in PersonalInfoBean.CodeBean's shape, and server-only fields apart. */
    public static final class Member {
        /** Sent as is (through {@link StubServer#profile}); keys as CodeBean's @SerializedName. */
        public final JsonObject profile;
        /** Never sent in a profile: password, openid, score, likes (member ids), live_id ... */
        public final JsonObject server;

        Member(JsonObject profile, JsonObject server) {
            this.profile = profile;
            this.server = server;
        }

        public int id() { return profile.get("id").getAsInt(); }
        public String uuid() { return str(profile, "uuid"); }
        public String phone() { return str(profile, "telephone"); }
        public String password() { return str(server, "password"); }
        public String openid() { return str(server, "openid"); }
        public int score() { return server.has("score") ? server.get("score").getAsInt() : 0; }
        public JsonArray likes() {
            if (!server.has("likes") || !server.get("likes").isJsonArray()) server.add("likes", new JsonArray());
            return server.getAsJsonArray("likes");
        }
    }

    /** What a handler sees of a call. */
    public final class Request {
        public final String method, path;
        /** Query and form-body parameters, URL-decoded (the body wins on a clash). */
        public final Map<String, String> params;
        /** The session token from the Cookie header (SESSION=...), or null. */
        public final String cookie;
        /** The member of that session, or null. */
        public final Member member;
        /** The raw body and its Content-Type, for bodies that are not forms (e.g. a multipart upload). */
        public byte[] body;
        public String type;
        private String setCookie;

        Request(String method, String path, Map<String, String> params, String cookie) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.cookie = cookie;
            Integer id = cookie == null ? null : sessions.get(cookie);
            this.member = id == null ? null : find(String.valueOf(id));
        }

        /** The parameter trimmed, or "" when absent. */
        public String text(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** Starts a new session for m and sets its cookie on the answer. */
        public void signIn(Member m) {
            String token = token();
            sessions.put(token, m.id());
            m.profile.addProperty("last_login_time", now());
            setCookie = "SESSION=" + token + "; Path=/; HttpOnly";
        }

        /** Ends this call's session, if any, and clears the cookie. */
        public void signOut() {
            if (cookie != null) sessions.remove(cookie);
            setCookie = "SESSION=; Path=/; Max-Age=0";
        }
    }

    /**
     * The coded profile fields: the codes that the app saves and filters by, and the labels that its
     * pickers show for them (PersonInfoActivity), in the same order. Stored as codes, sent as labels.
     */
    static final Map<String, List<String>> CODES = new HashMap<>(), LABELS = new HashMap<>();

    static {
        coded("marry", "Unmarried,Divorce,Widowed", "未婚,离异,丧偶");
        coded("education", "College,Undergraduate,Master,Doctor,Other", "大专,本科,硕士,博士,其他");
        coded("income", "5k,10k,30k,more", "5千以下,5千-1万,1万-3万,3万以上");
        coded("house", "Tenement,Purchased,Dorm,Family,Planbuy", "租房,已购房,单位宿舍,与家人同住,结婚买房");
    }

    private static void coded(String key, String codes, String labels) {
        CODES.put(key, Arrays.asList(codes.split(",")));
        LABELS.put(key, Arrays.asList(labels.split(",")));
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** The picture hosts' files by avatar key: sample members' plain colours, then uploads. */
    final Map<String, byte[]> pictures = new HashMap<>();
    private static final Pattern PICTURE = Pattern.compile("/(.+)-avatar_\\d+");

    private StubServer(HttpServer http) {
        this.http = http;
        seed();
        accountRoutes();
        FateRoutes.register(this);
        PeopleRoutes.register(this);
        MeetRoutes.register(this);
        SignRechargeRoutes.register(this);
        MineRoutes.register(this);
        http.createContext("/", this::serve);
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stub server on port " + port, e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.url());
    }

    /** The handler for a path, or null (so a route can wrap one that shares its path). */
    public synchronized Handler handler(String path) {
        return routes.get(normalise(path));
    }

    /** Registers (or replaces) the handler for a path such as "login" or "/login". */
    public synchronized StubServer route(String path, Handler h) {
        routes.put(normalise(path), h);
        return this;
    }

    // ---- answers ----

    public static JsonObject ok(String msg) { return ok(msg, null); }

    /** {"status":"success","msg":msg,"code":code}; code may be any JSON element or null. */
    public static JsonObject ok(String msg, JsonElement code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", msg);
        if (code != null) o.add("code", code);
        return o;
    }

    /** {"status":"fail","msg":msg} with no code, so beans typing code as an object still parse. */
    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "fail");
        o.addProperty("msg", msg);
        return o;
    }

    // ---- members ----

    public synchronized List<Member> members() { return new ArrayList<>(members.values()); }

    /** The member whose id, uuid or telephone is key, or null. */
    public synchronized Member find(String key) {
        if (key == null || key.trim().isEmpty()) return null;
        String k = key.trim();
        if (k.matches("\\d{1,9}")) {
            Member m = members.get(Integer.parseInt(k));
            if (m != null) return m;
        }
        for (Member m : members.values()) {
            if (k.equals(m.uuid()) || k.equals(m.phone())) return m;
        }
        return null;
    }

    public synchronized Member byOpenid(String openid) {
        for (Member m : members.values()) if (openid != null && openid.equals(m.openid())) return m;
        return null;
    }

    /** Creates and stores a member with a new id and uuid and the default fields. */
    public synchronized Member newMember(String phone, String password, String nickname, String gender) {
        int id = members.isEmpty() ? 1 : Collections.max(members.keySet()) + 1;
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("uuid", UUID.randomUUID().toString().replace("-", ""));
        p.addProperty("telephone", phone);
        p.addProperty("nickname", nickname);
        p.addProperty("gender", gender);
        p.addProperty("is_vip", "No");
        p.add("vip_end_time", JsonNull.INSTANCE);
        p.add("avatar", JsonNull.INSTANCE);
        p.add("avatar_status", JsonNull.INSTANCE);
        p.addProperty("age", 0);
        p.addProperty("black", 0);
        p.addProperty("reg_time", now());
        p.addProperty("last_login_time", now());
        JsonObject s = new JsonObject();
        s.addProperty("password", password);
        s.addProperty("score", 0);
        s.add("likes", new JsonArray());
        Member m = new Member(p, s);
        members.put(id, m);
        return m;
    }

    /**
     * A copy of m's profile to send: coded fields as labels, age from birthdate, like counts from the
     * members' likes, and is_like (whether viewer likes m) when a viewer is given.
     */
    public synchronized JsonObject profile(Member m, Member viewer) {
        JsonObject p = m.profile.deepCopy();
        for (String key : CODES.keySet()) {
            int i = CODES.get(key).indexOf(str(p, key));
            if (i >= 0) p.addProperty(key, LABELS.get(key).get(i));
        }
        String birth = str(p, "birthdate");
        if (birth != null && birth.matches("\\d{4}-\\d{2}-\\d{2}")) {
            p.addProperty("age", Period.between(LocalDate.parse(birth), LocalDate.now()).getYears());
        }
        int likedBy = 0;
        for (Member o : members.values()) if (likesOf(o, m.id())) likedBy++;
        p.addProperty("like_i_total", likedBy);
        p.addProperty("i_like_total", m.likes().size());
        if (viewer != null) p.addProperty("is_like", likesOf(viewer, m.id()));
        return p;
    }

    public JsonObject profile(Member m) { return profile(m, null); }

    private static boolean likesOf(Member who, int id) {
        for (JsonElement e : who.likes()) if (e.getAsInt() == id) return true;
        return false;
    }

    // ---- account routes ----

    private void accountRoutes() {
        route("sms_code_register", r -> {
            String phone = r.text("mobile");
            if (!isPhone(phone)) return fail("请输入正确的手机号");
            if (find(phone) != null) return fail("该手机号已注册");
            return sendSms(phone);
        });
        route("sms_code_forget", r -> {
            String phone = r.text("mobile");
            if (!isPhone(phone)) return fail("请输入正确的手机号");
            if (find(phone) == null) return fail("该手机号未注册");
            return sendSms(phone);
        });
        route("register", r -> {
            String phone = r.text("mobile"), password = r.text("password"), nickname = r.text("nickname");
            if (!isPhone(phone)) return fail("请输入正确的手机号");
            if (find(phone) != null) return fail("该手机号已注册");
            String bad = checkCode(phone, r.text("code"));
            if (bad != null) return fail(bad);
            if (password.isEmpty()) return fail("请输入您的密码");
            if (nickname.isEmpty()) return fail("请输入昵称");
            smsCodes.remove(phone);
            newMember(phone, password, nickname, "1".equals(r.text("sex")) ? "man" : "woman");
            return ok("注册成功");
        });
        route("login", r -> {
            Member m = find(r.text("mobile"));
            if (!isPhone(r.text("mobile")) || m == null || !r.text("password").equals(m.password())) {
                return fail("手机号或密码错误");
            }
            r.signIn(m);
            return ok("登录成功", loginCode(m));
        });
        route("wx_login", r -> {
            String openid = r.text("code");
            if (openid.isEmpty()) return fail("微信授权失败");
            Member m = byOpenid(openid);
            if (m == null) {
                m = newMember(null, String.format("%08d", RANDOM.nextInt(100000000)), "微信用户", null);
                m.server.addProperty("openid", openid);
            }
            r.signIn(m);
            return ok("登录成功", loginCode(m));
        });
        route("auto_login", r -> {
            Member m = find(r.text("uuid"));
            if (m == null || !r.text("uuid").equals(m.uuid())) return fail("用户不存在");
            r.signIn(m);
            return ok("登录成功", profile(m));
        });
        route("personal_info", r -> {
            Member m = find(r.text("uuid"));
            if (m == null || !r.text("uuid").equals(m.uuid())) return fail("用户不存在");
            return ok("获取成功", profile(m, r.member));
        });
        route("find_password", r -> {
            String phone = r.text("mobile"), password = r.text("password");
            Member m = isPhone(phone) ? find(phone) : null;
            if (m == null) return fail("该手机号未注册");
            String bad = checkCode(phone, r.text("code"));
            if (bad != null) return fail(bad);
            if (password.isEmpty()) return fail("请输入新密码");
            smsCodes.remove(phone);
            m.server.addProperty("password", password);
            return ok("密码已重置");
        });
        route("change_password", r -> {
            if (r.member == null) return fail("请先登录");
            if (!r.text("old_password").equals(r.member.password())) return fail("旧密码错误");
            if (r.text("new_password").isEmpty()) return fail("请输入新密码");
            r.member.server.addProperty("password", r.text("new_password"));
            return ok("密码修改成功");
        });
        route("logout", r -> {
            r.signOut();
            return ok("已退出登录");
        });
    }

    private JsonObject sendSms(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return ok("验证码已发送");
    }

    /** The last SMS code the log shows for phone, or null. */
    public synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** null when code is the last one sent to phone, else the message to answer. */
    private String checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null) return "请先获取验证码";
        return sent.equals(code) ? null : "验证码错误";
    }

    private static JsonObject loginCode(Member m) {
        JsonObject c = new JsonObject();
        c.addProperty("uuid", m.uuid());
        c.addProperty("password", m.password());
        return c;
    }

    private static boolean isPhone(String s) { return s != null && s.matches("\\d{11}"); }

    // ---- plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Matcher picture = PICTURE.matcher(ex.getRequestURI().getPath());
        if (ex.getRequestMethod().equals("GET") && picture.matches()) {
            servePicture(ex, picture.group(1));
            return;
        }
        int status = 200;
        JsonObject answer;
        String setCookie = null;
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readBody(ex.getRequestBody());
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String path = normalise(ex.getRequestURI().getPath());
            synchronized (this) {
                Request r = new Request(ex.getRequestMethod(), path, params, sessionToken(ex));
                r.body = body;
                r.type = type;
                Handler h = routes.get(path);
                if (h == null) {
                    status = 404;
                    answer = fail("接口不存在: " + path);
                } else {
                    answer = h.handle(r);
                    if (answer == null) answer = fail("无结果");
                    setCookie = r.setCookie;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = fail("服务器错误");
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** As a picture host: the file of the avatar key, whatever size is asked, or 404. */
    private void servePicture(HttpExchange ex, String key) throws IOException {
        byte[] file;
        synchronized (this) {
            file = pictures.get(key);
        }
        if (file == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", file[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, file.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file);
        }
    }

    private static String sessionToken(HttpExchange ex) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String header : headers) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("SESSION") && !kv[1].isEmpty()) return kv[1];
            }
        }
        return null;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    private static String normalise(String path) {
        String p = path == null ? "/" : path.trim();
        if (!p.startsWith("/")) p = "/" + p;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void seed() {
        InputStream in = StubServer.class.getResourceAsStream("members.json");
        if (in == null) throw new IllegalStateException("members.json is not on the class path next to StubServer");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(reader).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Member m = new Member(o.getAsJsonObject("profile"), o.getAsJsonObject("server"));
                members.put(m.id(), m);
                if (str(m.profile, "avatar") != null) pictures.put(str(m.profile, "avatar"), solidPng(Color.HSBtoRGB(m.id() / 8f, 0.5f, 0.85f)));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read members.json", e);
        }
    }

    /** A small PNG of one colour. */
    private static byte[] solidPng(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String token() {
        return new java.math.BigInteger(130, RANDOM).toString(32);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
