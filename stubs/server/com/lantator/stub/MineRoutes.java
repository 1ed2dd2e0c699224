// Stand-in of the app's server (see StubServer), for tests only: the mine tab's routes.
package com.lantator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.lantator.stub.StubServer.fail;
import static com.lantator.stub.StubServer.ok;
import static com.lantator.stub.StubServer.str;

/**
 * Stub server routes of the mine tab: the avatar upload token and the upload itself (at the
 * upload host's path "/", files kept in memory), saving profile fields (mine_info), identity
 * certification, and the paged lists of whom I like and who likes me.
 */
final class MineRoutes {

    static final int PAGE_SIZE = 10;

    static void register(final StubServer s) {
        // upload token -> member id; the stored files are the picture hosts' (StubServer.pictures)
        final Map<String, Integer> tokens = new HashMap<>();
        final Map<String, byte[]> files = s.pictures;

        s.route("head_token", r -> {
            if (r.member == null) return fail("请先登录");
            String token = "up_" + UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, r.member.id());
            return ok("获取成功", new JsonPrimitive(token));
        });
        // "/" is also the meet filter's path (MeetRoutes, registered before): uploads are multipart
        final StubServer.Handler other = s.handler("/");
        s.route("/", r -> {
            if (other != null && (r.type == null || !r.type.toLowerCase().startsWith("multipart/"))) return other.handle(r);
            Map<String, byte[]> parts = multipart(r.type, r.body);
            byte[] token = parts.get("token");
            Integer id = token == null ? null : tokens.remove(new String(token, StandardCharsets.UTF_8));
            if (id == null) return fail("上传凭证无效");
            byte[] file = parts.get("file");
            if (file == null || !isImage(file)) return fail("请上传图片文件");
            String key = "avatar/u" + id + "_" + UUID.randomUUID().toString().substring(0, 8);
            files.put(key, file);
            JsonObject code = new JsonObject();
            code.addProperty("fkey", key);
            return ok("上传成功", code);
        });
        s.route("mine_info", r -> {
            if (r.member == null) return fail("请先登录");
            JsonObject changes = new JsonObject();
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                String key = e.getKey(), v = e.getValue().trim();
                switch (key) {
                    case "avatar":
                        if (!files.containsKey(v) || !v.startsWith("avatar/u" + r.member.id() + "_")) return fail("头像文件不存在");
                        JsonObject review = new JsonObject();
                        review.addProperty("status", "waiting");
                        review.addProperty("avatar", v);
                        review.addProperty("msg", "审核中");
                        changes.add("avatar_status", review);
                        break;
                    case "nickname":
                        if (v.length() < 2) return fail("昵称不能少于2个字");
                        changes.addProperty(key, v);
                        break;
                    case "wechat":
                    case "occupation":
                    case "idea":
                        changes.addProperty(key, v);
                        break;
                    case "birthdate":
                        if (!v.matches("(19|20)\\d{2}-\\d{2}-\\d{2}")) return fail("出生日期格式不正确");
                        changes.addProperty(key, v);
                        break;
                    case "height":
                    case "weight":
                        int n = v.matches("\\d{2,3}") ? Integer.parseInt(v) : 0;
                        if (key.equals("height") ? n < 100 || n > 250 : n < 30 || n > 200) return fail("身高或体重不正确");
                        changes.addProperty(key, String.valueOf(n));
                        break;
                    case "marry":
                    case "education":
                    case "income":
                    case "house":
                        if (!StubServer.CODES.get(key).contains(v)) return fail("请选择正确的选项");
                        changes.addProperty(key, v);
                        break;
                    case "live":
                    case "hometown":
                        if (!cities().containsKey(v)) return fail("请选择城市");
                        changes.addProperty(key, v);
                        break;
                    default:
                        return fail("不能修改的资料: " + key);
                }
            }
            if (changes.size() == 0) return fail("您未修改任何个人信息");
            synchronized (s) {
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    if (e.getKey().equals("live") || e.getKey().equals("hometown")) {
                        r.member.server.addProperty(e.getKey() + "_id", e.getValue().getAsInt());
                        r.member.profile.addProperty(e.getKey(), cities().get(e.getValue().getAsString()));
                    } else {
                        r.member.profile.add(e.getKey(), e.getValue());
                    }
                }
            }
            return ok("修改成功");
        });
        s.route("card_status", r -> {
            if (r.member == null) return fail("请先登录");
            JsonElement card = r.member.profile.get("idcard");
            if (card != null && card.isJsonObject()) {
                JsonObject code = new JsonObject();
                code.addProperty("name", str(card.getAsJsonObject(), "name"));
                return ok("已认证", code);
            }
            String failed = str(r.member.server, "card_fail");
            if (failed != null) return fail(failed);
            JsonObject answer = fail("未认证");
            answer.addProperty("status", "default");
            return answer;
        });
        s.route("card_certify", r -> {
            if (r.member == null) return fail("请先登录");
            String name = r.text("name"), number = r.text("card_no").toUpperCase();
            if (name.isEmpty()) return fail("请输入姓名");
            synchronized (s) {
                if (!number.matches("\\d{17}[\\dX]")) {
                    r.member.server.addProperty("card_fail", "身份证号码格式不正确,请核对后重新提交");
                    return fail(str(r.member.server, "card_fail"));
                }
                JsonObject card = new JsonObject();
                card.addProperty("name", name);
                card.addProperty("number", number.substring(0, 4) + "**********" + number.substring(14));
                r.member.profile.add("idcard", card);
                r.member.server.remove("card_fail");
            }
            return ok("认证成功");
        });
        s.route("i_like", r -> likes(s, r, true));
        s.route("like_me", r -> likes(s, r, false));
    }

    /**
     * One page of like records, newest first: {id, users (the one liked), users_i (the one who
     * likes), like_time} where like_time comes from the liker's like_times (absent for old likes).
     */
    private static JsonObject likes(StubServer s, StubServer.Request r, boolean mine) {
        if (r.member == null) return fail("请先登录");
        if (!mine && !"Yes".equals(str(r.member.profile, "is_vip"))) return fail("开通会员才能查看谁喜欢我");
        int page = r.text("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(r.text("page"))) : 1;
        List<JsonObject> rows = new ArrayList<>();
        synchronized (s) {
            for (StubServer.Member liker : mine ? Arrays.asList(r.member) : s.members()) {
                JsonArray likes = liker.likes();
                for (int i = likes.size() - 1; i >= 0; i--) {
                    StubServer.Member liked = s.find("" + likes.get(i).getAsInt());
                    if (liked != null && liked != liker && (mine || liked == r.member)) rows.add(row(liker, liked));
                }
            }
        }
        rows.sort((a, b) -> ("" + str(b, "like_time")).compareTo("" + str(a, "like_time")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) data.add(rows.get(i));
        JsonObject code = new JsonObject();
        code.add("data", data);
        return ok("获取成功", code);
    }

    private static JsonObject row(StubServer.Member liker, StubServer.Member liked) {
        JsonObject row = new JsonObject();
        row.addProperty("id", liker.id() + "_" + liked.id());
        row.add("users", brief(liked));
        row.add("users_i", brief(liker));
        JsonElement times = liker.server.get("like_times");
        if (times != null && times.isJsonObject()) row.addProperty("like_time", str(times.getAsJsonObject(), "" + liked.id()));
        return row;
    }

    private static JsonObject brief(StubServer.Member m) {
        JsonObject b = new JsonObject();
        for (String key : new String[]{"id", "avatar", "live", "nickname", "is_vip"}) {
            if (m.profile.has(key)) b.add(key, m.profile.get(key));
        }
        return b;
    }

    private static Map<String, String> cities;

    /**
     * City id -> name, from the area data the app ships (src/main/res/raw/area.json, read from the
     * project directory the server runs in); empty when it is not there.
     */
    private static synchronized Map<String, String> cities() {
        if (cities == null) {
            cities = new HashMap<>();
            try (Reader in = new InputStreamReader(new FileInputStream("src/main/res/raw/area.json"), StandardCharsets.UTF_8)) {
                for (JsonElement province : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("areaAllData")) {
                    for (JsonElement city : province.getAsJsonObject().getAsJsonArray("city")) {
                        cities.put(str(city.getAsJsonObject(), "id"), str(city.getAsJsonObject(), "name"));
                    }
                }
            } catch (IOException e) {
                System.out.println("no area data: " + e);
            }
        }
        return cities;
    }

    private static boolean isImage(byte[] f) {
        return f.length > 3 && ((f[0] == (byte) 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G')
                || (f[0] == (byte) 0xFF && f[1] == (byte) 0xD8));
    }

    /**
     * The parts of a multipart/form-data body by field name (empty when the body is not one).
     */
    static Map<String, byte[]> multipart(String type, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0 || !type.toLowerCase().startsWith("multipart/form-data") || body == null) return parts;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String field = headers.substring(name + 6, headers.indexOf('"', name + 6));
                parts.put(field, Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private MineRoutes() {
    }
}
