package backend;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the recharge cashier at /index.php/Home/Huiyuan/pay/Sessionid/<sid> (billing). The page shows
 * the session's recharge order, 100.00 yuan, as unpaid; nothing on the page pays it. Only Backend.markPaid(sid),
 * a Java call, marks it paid: that credits the balance, writes a 充值 bill (cz_type 1) and a message, and the
 * next visit opens a new order.
 */
class Cashier {
    static final BigDecimal MONEY = new BigDecimal("100.00");

    private final Huiyuan api;
    private final Map<String, String> open = new HashMap<>(); // order number by session id

    Cashier(Huiyuan api) {
        this.api = api;
    }

    private String order(String sid) {
        return open.computeIfAbsent(sid, k -> api.orderNo());
    }

    String page(Backend.Req r) {
        String sid = r.rest.length > 1 && "Sessionid".equals(r.rest[0]) ? r.rest[1] : "";
        String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值</title></head><body>";
        if (api.user(sid) == null) return head + "<p>请先登录</p></body></html>";
        return head + "<h3>账户充值</h3><p>订单号：" + order(sid) + "</p><p>金额：" + MONEY + "元</p>"
                + "<p>状态：未支付</p></body></html>";
    }

    void markPaid(String sid) {
        Huiyuan.User u = api.user(sid);
        if (u == null) throw new IllegalArgumentException("no session " + sid);
        String no = order(sid);
        open.remove(sid);
        u.money = u.money.add(MONEY);
        api.bill(u, "1", "1", MONEY, BigDecimal.ZERO, "在线充值", null);
        api.message(u, "充值成功", "您已成功充值" + MONEY + "元，订单号" + no);
    }
}
