// Stand-in of the app's server (see StubServer), for tests only: the routes about other members.
package com.lantator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.lantator.stub.StubServer.fail;
import static com.lantator.stub.StubServer.ok;

/**
 * Stub server routes about other members: a profile by id, the like toggle (its time kept in
 * the member's server field like_times), and spending points to see a WeChat id or who likes me.
 */
final class PeopleRoutes {

    /** Points each paid view costs. */
    static final int WECHAT_COST = 20, LIKE_COST = 10;

    static void register(final StubServer s) {
        s.route("personal_info_by_id", r -> {
            StubServer.Member m = s.find(r.text("id"));
            return m == null ? fail("用户不存在") : ok("获取成功", s.profile(m, r.member));
        });
        s.route("like", r -> {
            if (r.member == null) return fail("请先登录");
            StubServer.Member other = s.find(r.text("id"));
            if (other == null || other == r.member) return fail("用户不存在");
            synchronized (s) {
                JsonArray likes = r.member.likes();
                JsonPrimitive id = new JsonPrimitive(other.id());
                if (!r.member.server.has("like_times")) r.member.server.add("like_times", new JsonObject());
                if (likes.contains(id)) {
                    likes.remove(id);
                    r.member.server.getAsJsonObject("like_times").remove("" + other.id());
                    return ok("已取消心动", new JsonPrimitive(0));
                }
                likes.add(id);
                r.member.server.getAsJsonObject("like_times").addProperty("" + other.id(), StubServer.now());
                return ok("添加心动成功", new JsonPrimitive(1));
            }
        });
        s.route("spend_score", r -> {
            if (r.member == null) return fail("请先登录");
            int cost = "wechat".equals(r.text("type")) ? WECHAT_COST : "like".equals(r.text("type")) ? LIKE_COST : -1;
            if (cost < 0) return fail("未知的消费类型");
            synchronized (s) {
                int score = r.member.score();
                if (score < cost) {
                    JsonObject answer = fail("积分不足,需要" + cost + "积分");
                    answer.addProperty("code", score);
                    return answer;
                }
                r.member.server.addProperty("score", score - cost);
                return ok("已消费" + cost + "积分", new JsonPrimitive(score - cost));
            }
        });
    }

    private PeopleRoutes() {
    }
}
