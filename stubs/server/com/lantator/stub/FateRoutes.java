// Stand-in of the app's server (see StubServer), for tests only: the fate tab's route.
package com.lantator.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.lantator.stub.StubServer.fail;
import static com.lantator.stub.StubServer.ok;

/**
 * Stub server route of the fate tab: a batch of cards, the other members whom the viewer does not
 * like yet, in CardsBean.CodeBean's shape.
 */
final class FateRoutes {

    /** The keys of a card, as CardsBean.CodeBean's @SerializedName. */
    private static final String[] CARD_KEYS = {"id", "nickname", "avatar", "is_vip", "age", "birthdate", "education", "marry", "live"};

    static void register(final StubServer s) {
        s.route("cards", r -> {
            if (r.member == null) return fail("请先登录");
            int limit = r.text("limit").matches("\\d{1,4}") ? Integer.parseInt(r.text("limit")) : 30;
            JsonArray cards = new JsonArray();
            for (StubServer.Member m : s.members()) {
                if (cards.size() >= limit) break;
                JsonObject profile = s.profile(m, r.member);
                if (m.id() == r.member.id() || profile.get("is_like").getAsBoolean()) continue;
                JsonObject card = new JsonObject();
                for (String key : CARD_KEYS) {
                    if (profile.has(key)) card.add(key, profile.get(key));
                }
                cards.add(card);
            }
            return ok("获取成功", cards);
        });
    }

    private FateRoutes() {
    }
}
