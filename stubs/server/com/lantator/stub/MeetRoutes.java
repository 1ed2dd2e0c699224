// Stand-in of the app's server (see StubServer), for tests only: the meet tab's routes.
package com.lantator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.lantator.stub.StubServer.fail;
import static com.lantator.stub.StubServer.ok;
import static com.lantator.stub.StubServer.str;

/**
 * Stub server routes of the meet tab: the other members, newest login first, a page at a time
 * (meet_list), the same narrowed by city (server field live_id), age, marriage and education
 * ("/", the filter url has no path), and the member's reported position (location).
 */
final class MeetRoutes {

    static final int PAGE_SIZE = 10;
    /** What a list entry shows of a member. */
    private static final String[] KEYS = {"id", "uuid", "nickname", "avatar", "is_vip", "gender", "age",
            "birthdate", "live", "marry", "education", "idea", "last_login_time"};

    static void register(final StubServer s) {
        s.route("meet_list", r -> list(s, r));
        s.route("/", r -> list(s, r));
        s.route("location", r -> {
            if (r.member == null) return fail("请先登录");
            double lat, lng;
            try {
                lat = Double.parseDouble(r.text("latitude"));
                lng = Double.parseDouble(r.text("longitude"));
            } catch (NumberFormatException e) {
                return fail("位置信息有误");
            }
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return fail("位置信息有误");
            r.member.profile.addProperty("lat", lat);
            r.member.profile.addProperty("lng", lng);
            return ok("位置已更新");
        });
    }

    private static JsonObject list(StubServer s, StubServer.Request r) {
        if (r.member == null) return fail("请先登录");
        int page;
        try {
            page = Integer.parseInt(r.text("page"));
        } catch (NumberFormatException e) {
            page = 1;
        }
        if (page < 1) return fail("页码有误");
        Integer ageFrom = bound(r.text("age_from")), ageTo = bound(r.text("age_to"));
        List<JsonObject> found = new ArrayList<>();
        for (StubServer.Member m : s.members()) {
            if (m == r.member) continue;
            JsonObject p = s.profile(m, r.member);
            int age = p.has("age") ? p.get("age").getAsInt() : 0;
            if (!matches(r.text("live"), str(m.server, "live_id"))
                    || !matches(r.text("marry"), str(m.profile, "marry"))
                    || !matches(r.text("education"), str(m.profile, "education"))
                    || ageFrom != null && age < ageFrom
                    || ageTo != null && age > ageTo) {
                continue;
            }
            JsonObject entry = new JsonObject();
            for (String key : KEYS) {
                if (p.has(key)) entry.add(key, p.get(key));
            }
            found.add(entry);
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String ta = str(a, "last_login_time"), tb = str(b, "last_login_time");
                int c = (tb == null ? "" : tb).compareTo(ta == null ? "" : ta);
                return c != 0 ? c : a.get("id").getAsInt() - b.get("id").getAsInt();
            }
        });
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            data.add(found.get(i));
        }
        JsonObject code = new JsonObject();
        code.addProperty("current_page", page);
        code.addProperty("per_page", PAGE_SIZE);
        code.addProperty("total", found.size());
        code.add("data", data);
        return ok("获取成功", code);
    }

    /** An absent filter (or 不限) lets everyone through. */
    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals("不限") || wanted.equals(value);
    }

    /** The age bound, or null for none (absent, 不限 or not a number). */
    private static Integer bound(String age) {
        try {
            return Integer.parseInt(age);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private MeetRoutes() {
    }
}
