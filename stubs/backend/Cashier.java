package backend;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the recharge cashier at /index.php/Home/Huiyuan/pay/Sessionid/<sid> (billing). The page shows
 * the session's recharge order (amount 100.00 unless the form's money sets another) as unpaid; nothing on the
 * page pays it. Only Backend.markPaid(sid), a Java call, marks it paid: that credits the balance, writes a
 * 充值 bill (cz_type 1) and a message, and the next visit opens a new order.
 */
class Cashier {
    static final String DEFAULT_MONEY = "100.00";

    static class Recharge {
        String no;
        BigDecimal money;
    }

    private final Huiyuan api;
    private final Map<String, Recharge> open = new HashMap<>(); // by session id

    Cashier(Huiyuan api) {
        this.api = api;
    }

    private Recharge order(String sid) {
        return open.computeIfAbsent(sid, k -> {
            Recharge o = new Recharge();
            o.no = api.orderNo();
            o.money = new BigDecimal(DEFAULT_MONEY);
            return o;
        });
    }

    String page(Backend.Req r) {
        String sid = r.rest.length > 1 && "Sessionid".equals(r.rest[0]) ? r.rest[1] : "";
        String head = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>充值</title></head><body>";
        if (api.user(sid) == null) return head + "<p>请先登录</p></body></html>";
        Recharge o = order(sid);
        String money = r.p("money");
        if (money.matches("(([1-9]\\d*)|0)(\\.\\d{1,2})?") && new BigDecimal(money).signum() > 0) {
            o.money = new BigDecimal(money);
        }
        return head + "<h3>账户充值</h3><p>订单号：" + o.no + "</p><p>金额：" + Huiyuan.money(o.money, 2) + "元</p>"
                + "<p>状态：未支付</p><form method=\"post\">充值金额 <input name=\"money\" value=\""
                + Huiyuan.money(o.money, 2) + "\"> <button>确定</button></form></body></html>";
    }

    void markPaid(String sid) {
        Huiyuan.User u = api.user(sid);
        if (u == null) throw new IllegalArgumentException("no session " + sid);
        Recharge o = order(sid);
        open.remove(sid);
        u.money = u.money.add(o.money);
        api.bill(u, "1", "1", o.money, BigDecimal.ZERO, "在线充值", null);
        api.message(u, "充值成功", "您已成功充值" + Huiyuan.money(o.money, 2) + "元，订单号" + o.no);
    }
}
