// Stand-in of the app's server (see StubServer), for tests only: the sign-in, points and membership routes.
package com.lantator.stub;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static com.lantator.stub.StubServer.fail;
import static com.lantator.stub.StubServer.ok;
import static com.lantator.stub.StubServer.str;

/**
 * The sign-in tab and buying points and membership: today's sign-in state, the daily sign-in, the
 * points tiers and the membership price, and payment orders. An order is recorded unpaid and
 * changes nothing until Alipay's notify call (alipay_notify with its out_trade_no) marks it paid;
 * then its points are added or its months of membership granted or extended, once.
 */
final class SignRechargeRoutes {

    /** Points of a day's sign-in: the ten fruits of one point each. */
    static final int SIGN_POINTS = 10;
    static final int[] TIER_SCORES = {100, 500, 1000};
    static final double[] TIER_PRICES = {10.0, 45.0, 80.0};
    static final String VIP_PRICE = "39.9";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SignRechargeRoutes() {
    }

    static void register(StubServer s) {
        // Order number -> order; handlers run under the server's lock.
        Map<String, JsonObject> orders = new HashMap<>();

        s.route("sign_status", r -> {
            if (r.member == null) return fail("请先登录");
            JsonObject c = new JsonObject();
            c.addProperty("isSigned", signedToday(r.member) ? 1 : 0);
            c.addProperty("score", r.member.score());
            return ok("获取成功", c);
        });
        s.route("sign_in", r -> {
            if (r.member == null) return fail("请先登录");
            if (signedToday(r.member)) return fail("今日已签到");
            r.member.server.addProperty("sign_date", LocalDate.now().toString());
            r.member.server.addProperty("score", r.member.score() + SIGN_POINTS);
            JsonObject c = new JsonObject();
            c.addProperty("score", r.member.score());
            return ok("签到成功，积分+" + SIGN_POINTS, c);
        });
        s.route("score_price", r -> {
            JsonObject c = new JsonObject();
            for (int i = 0; i < TIER_SCORES.length; i++) {
                c.addProperty("score" + (i + 1), TIER_SCORES[i]);
                c.addProperty("price" + (i + 1), TIER_PRICES[i]);
            }
            return ok("获取成功", c);
        });
        s.route("vip_price", r -> {
            JsonObject c = new JsonObject();
            c.addProperty("gotoPrice", VIP_PRICE);
            return ok("获取成功", c);
        });

        s.route("alipay_score_order", r -> {
            StubServer.Member m = payer(s, r);
            if (m == null) return fail(r.member == null ? "请先登录" : "用户不存在");
            int tier = r.text("product").matches("[1-3]") ? Integer.parseInt(r.text("product")) - 1 : -1;
            if (tier < 0) return fail("请选择充值档位");
            JsonObject o = order(orders, m, "score", String.valueOf(TIER_PRICES[tier]));
            o.addProperty("points", TIER_SCORES[tier]);
            return alipay(o, TIER_SCORES[tier] + "积分");
        });
        s.route("alipay_vip_order", r -> vipOrder(s, r, orders, false));
        s.route("alipay_vip_renew", r -> vipOrder(s, r, orders, true));
        // Only out_trade_no is read here. A real Alipay notification also carries a sign and a
        // trade_status, and this route ignores both.
        s.route("alipay_notify", r -> {
            JsonObject o = orders.get(r.text("out_trade_no"));
            if (o == null || "wx".equals(str(o, "kind"))) return fail("订单不存在");
            if (!o.get("paid").getAsBoolean()) {
                o.addProperty("paid", true);
                StubServer.Member m = s.find(str(o, "member"));
                if ("score".equals(str(o, "kind"))) {
                    m.server.addProperty("score", m.score() + o.get("points").getAsInt());
                } else {
                    extendVip(m, o.get("months").getAsInt());
                }
            }
            return ok("支付成功");
        });

        s.route("wx_order", r -> wxOrder(s, r, orders));
        s.route("wx_order_renew", r -> wxOrder(s, r, orders));
    }

    private static boolean signedToday(StubServer.Member m) {
        return LocalDate.now().toString().equals(str(m.server, "sign_date"));
    }

    /** The member of user_id, when a member is logged in. */
    private static StubServer.Member payer(StubServer s, StubServer.Request r) {
        return r.member == null ? null : s.find(r.text("user_id"));
    }

    private static JsonObject vipOrder(StubServer s, StubServer.Request r, Map<String, JsonObject> orders, boolean renew) throws Exception {
        StubServer.Member m = payer(s, r);
        if (m == null) return fail(r.member == null ? "请先登录" : "用户不存在");
        if (!r.text("product").matches("my\\d{1,2}")) return fail("会员套餐不存在");
        boolean vip = "Yes".equals(str(m.profile, "is_vip"));
        if (vip != renew) return fail(vip ? "您已是会员，请续费" : "您还不是会员");
        JsonObject o = order(orders, m, "vip", VIP_PRICE);
        int months = Integer.parseInt(r.text("product").substring(2));
        o.addProperty("months", months);
        return alipay(o, (renew ? "会员续费" : "会员开通") + months + "个月");
    }

    private static JsonObject wxOrder(StubServer s, StubServer.Request r, Map<String, JsonObject> orders) {
        StubServer.Member m = payer(s, r);
        if (m == null) return fail(r.member == null ? "请先登录" : "用户不存在");
        if (r.text("product").isEmpty()) return fail("商品不存在");
        JsonObject o = order(orders, m, "wx", r.text("product"));
        JsonObject a = new JsonObject();
        a.addProperty("partnerId", "1900000109");
        a.addProperty("prepayId", "wx" + str(o, "no"));
        a.addProperty("package", "Sign=WXPay");
        a.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        a.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is only the hex hash code of the other fields' JSON text. WeChat Pay's
        // sign is instead an MD5 or HMAC-SHA256 digest over the sorted parameters and the merchant
        // key.
        a.addProperty("sign", Integer.toHexString(a.toString().hashCode()).toUpperCase());
        return a;
    }

    /** Records an unpaid order of kind for m and returns it. */
    private static JsonObject order(Map<String, JsonObject> orders, StubServer.Member m, String kind, String amount) {
        JsonObject o = new JsonObject();
        String no = System.currentTimeMillis() + String.format("%04d", orders.size() + 1);
        o.addProperty("no", no);
        o.addProperty("kind", kind);
        o.addProperty("member", String.valueOf(m.id()));
        o.addProperty("amount", amount);
        o.addProperty("paid", false);
        orders.put(no, o);
        return o;
    }

    /** {"status":"succ","api":order string} as the Alipay order beans are read. */
    private static JsonObject alipay(JsonObject o, String subject) throws Exception {
        JsonObject a = new JsonObject();
        a.addProperty("status", "succ");
        // The order string carries the fixed values "stub" as app_id and sign. Alipay's app
        // payment expects the app's real app_id and a string signed with the merchant's RSA key.
        a.addProperty("api", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + str(o, "no")
                + "&subject=" + URLEncoder.encode(subject, "UTF-8") + "&total_amount=" + str(o, "amount") + "&sign=stub");
        return a;
    }

    /** Grants membership, or extends it from its end when it has not ended yet. */
    private static void extendVip(StubServer.Member m, int months) {
        LocalDateTime from = LocalDateTime.now();
        String end = str(m.profile, "vip_end_time");
        if ("Yes".equals(str(m.profile, "is_vip")) && end != null && end.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")
                && LocalDateTime.parse(end, TIME).isAfter(from)) {
            from = LocalDateTime.parse(end, TIME);
        }
        m.profile.addProperty("is_vip", "Yes");
        m.profile.addProperty("vip_end_time", from.plusMonths(months).format(TIME));
    }
}
