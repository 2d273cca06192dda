package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the backend replacement (see Backend), its Huiyuan controller: the endpoints the app's jobs
 * reach, on in-memory state. Every answer is the envelope {success, msg, ds, count}; failures are
 * success 0 with a Chinese msg the app toasts.
 */
class Huiyuan {
    static final String PAGES = Backend.HOST + Backend.HOME + "Huiyuan/";
    static final String UPLOADS = Backend.HOST + "/Public/Uploads/";
    static final long ORDER_LIFE_MS = 5 * 60 * 1000;
    private static final String PHONE = "1[3-9]\\d{9}";
    private static final String AMOUNT = "(([1-9]\\d*)|0)(\\.\\d{1,2})?";
    private static final String[] LEVELS = {"普通会员", "VIP会员", "钻石会员"};

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String msg) {
            super(msg);
        }
    }

    static class User {
        int id;
        String phone, password, nicheng, zcDate, sex = "0", address = "", photo = "", payPassword = "", gesture = "",
                xingming = "", cardno = "", level = "0", shop = "0", rand = "";
        User recommender;
        BigDecimal money = BigDecimal.ZERO, fhb = BigDecimal.ZERO;
        Map<String, String> apply = new HashMap<>(); // shop application
    }

    static class Session {
        String id, rand;
        User user;
    }

    static class Card {
        String id, no, bank, logo;
        User user;
    }

    static class Bill {
        int id;
        User user, other;
        String type, czType, counterpart, time;
        BigDecimal money = BigDecimal.ZERO, fhb = BigDecimal.ZERO;
    }

    static class Order {
        String no, fangshi, token;
        User owner;
        long created;
        boolean used;
    }

    static class Post {
        int id;
        User user;
        String content, location, jd, wd, time;
        List<String> images = new ArrayList<>();
    }

    static class Message {
        User user;
        String title, content, time;
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<Bill> bills = new ArrayList<>();
    final Map<String, Order> orders = new HashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    private int seq, orderSeq;

    Huiyuan(Backend backend) {
        this.backend = backend;
    }

    /** The answer to action, or null when there is no such endpoint. */
    Map<String, Object> call(String action, Backend.Req r) {
        try {
            switch (action) {
                case "getcode": return getcode(r);
                case "register": return register(r);
                case "login": return login(r);
                case "yijiandenglu": return yijiandenglu(r);
                case "forget_validcode": return forgetValidcode(r);
                case "edit_password": return editPassword(r);
                case "set_zhifu_password": return payPassword(r, "6", "zhifu_password");
                case "forgetpaypwd": return payPassword(r, "7", "zhifupassword");
                case "update_zhifu_password": return updatePayPassword(r);
                case "persion_detail": return ok(detail(me(r)));
                case "change_touxiang": return changeTouxiang(r);
                case "changname": return changname(r);
                case "updatesex": return updatesex(r);
                case "updateaddress": return updateaddress(r);
                case "shiming": return shiming(r);
                case "isShouShiPwd": return ok(me(r).gesture.isEmpty() ? "0" : "1");
                case "fhb_service_shoushipassword": return gesture(r);
                case "zhichi_bank": return zhichiBank();
                case "add_bank": return addBank(r);
                case "bank_list": return bankList(r);
                case "delete_bank": return deleteBank(r);
                case "get_user": return getUser(r);
                case "zhuanzhang": return zhuanzhang(r);
                case "tixian": return tixian(r);
                case "zhangdan": return zhangdan(r);
                case "fukuan": return order(r, "fukuan");
                case "shoukuan": return order(r, "shoukuan");
                case "sendorder": return sendorder(r);
                case "shoukuanshangjia": return shoukuanshangjia(r);
                case "get_money": return getMoney(r);
                case "huiyuan_shengji": return shengji(r);
                case "huiyuan_tuijian": return qr(me(r), "tj", shareUrl(me(r)));
                case "shop_erweima": return qr(me(r), "shop", shareUrl(me(r)) + "/type/shop");
                case "tuijian_huiyuan": return recommended(r, u -> true);
                case "tuijian_shop": return recommended(r, u -> "1".equals(u.shop));
                case "province_list": return ok(Tables.regions("0"));
                case "citylist": return regions(r.p("province_id"));
                case "arealist": return regions(r.p("city_id"));
                case "shop_apply": return shopApply(r);
                case "shangquan_fb": return shangquanFb(r);
                case "shangquan_list": return shangquanList(r);
                case "message_list": return messageList(r);
                case "fhb_service_control": return ok(Tables.help());
                default: return null;
            }
        } catch (Fail f) {
            return envelope(0, f.getMessage(), "", "");
        }
    }

    // ---- account, session, SMS codes

    private Map<String, Object> getcode(Backend.Req r) {
        String phone = r.p("phone"), type = r.p("type");
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号");
        User u = byPhone(phone);
        if ("2".equals(type)) {
            if (u != null) throw new Fail("该手机号已注册");
        } else if (type.matches("[14567]")) {
            if (u == null) throw new Fail("该手机号未注册");
            if (!"1".equals(type) && me(r) != u) throw new Fail("请使用本账号绑定的手机号");
        } else {
            throw new Fail("验证码类型错误");
        }
        backend.sms.send(phone, type);
        return ok("");
    }

    /** Checks the SMS code of (phone, type) in the request; used up by done(). */
    private void checkCode(Backend.Req r, String phone, String type) {
        if (!backend.sms.check(phone, type, r.p("code"))) throw new Fail("验证码错误或已失效");
    }

    private Map<String, Object> done(String phone, String type) {
        backend.sms.use(phone, type);
        return ok("");
    }

    private Map<String, Object> register(Backend.Req r) {
        String phone = r.p("phone"), tjr = r.p("tjr_code");
        if (!phone.matches(PHONE)) throw new Fail("请输入正确的手机号");
        if (byPhone(phone) != null) throw new Fail("该手机号已注册");
        if (r.p("nicheng").isEmpty()) throw new Fail("请输入昵称");
        String password = loginPassword(r.p("password"));
        checkCode(r, phone, "2");
        User recommender = null;
        if (!tjr.isEmpty() && (recommender = byPhone(tjr)) == null) throw new Fail("推荐人不存在");
        User u = new User();
        u.id = ++seq;
        u.phone = phone;
        u.password = password;
        u.nicheng = r.p("nicheng");
        u.recommender = recommender;
        u.zcDate = now();
        users.add(u);
        backend.sms.use(phone, "2");
        return ok(userBean(newSession(u)));
    }

    private Map<String, Object> login(Backend.Req r) {
        User u = byPhone(r.p("username"));
        if (u == null || !md5(r.p("password")).equals(u.password)) throw new Fail("用户名或密码错误");
        return ok(userBean(newSession(u)));
    }

    /** A login: a new session and a new denglu_rand, which ends the older sessions' keep-alive. */
    private Session newSession(User u) {
        Session s = new Session();
        s.id = hex(16);
        s.rand = u.rand = hex(4);
        s.user = u;
        sessions.put(s.id, s);
        return s;
    }

    private Map<String, Object> yijiandenglu(Backend.Req r) {
        Session s = sessions.get(r.p("sessionid"));
        if (s == null) throw new Fail("请先登录");
        if (!s.rand.equals(s.user.rand) || !s.rand.equals(r.p("rand"))) throw new Fail("账号已在其他设备登录");
        return ok("");
    }

    private Map<String, Object> forgetValidcode(Backend.Req r) {
        String phone = r.p("phone");
        User u = byPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        String password = loginPassword(r.p("password"));
        checkCode(r, phone, "1");
        u.password = password;
        return done(phone, "1");
    }

    private Map<String, Object> editPassword(Backend.Req r) {
        User u = mine(r);
        checkCode(r, u.phone, "4");
        if (!md5(r.p("old_password")).equals(u.password)) throw new Fail("原密码错误");
        u.password = loginPassword(r.p("new_password"));
        return done(u.phone, "4");
    }

    /** set_zhifu_password (code type 6) and forgetpaypwd (type 7): set the pay password. */
    private Map<String, Object> payPassword(Backend.Req r, String type, String field) {
        User u = mine(r);
        checkCode(r, u.phone, type);
        u.payPassword = pin(r.p(field));
        return done(u.phone, type);
    }

    private Map<String, Object> updatePayPassword(Backend.Req r) {
        User u = mine(r);
        checkCode(r, u.phone, "5");
        if (u.payPassword.isEmpty()) throw new Fail("请先设置支付密码");
        if (!md5(r.p("old_password")).equals(u.payPassword)) throw new Fail("原支付密码错误");
        u.payPassword = pin(r.p("new_password"));
        return done(u.phone, "5");
    }

    /** The session user, who must own the request's phone (the pages that take an SMS code). */
    private User mine(Backend.Req r) {
        User u = me(r);
        if (!u.phone.equals(r.p("phone"))) throw new Fail("请使用本账号绑定的手机号");
        return u;
    }

    private static String loginPassword(String p) {
        if (!p.matches(".*\\d.*") || !p.matches(".*[A-Za-z].*")) throw new Fail("密码请设置为数字和字母组合");
        return md5(p);
    }

    private static String pin(String p) {
        if (!p.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
        return md5(p);
    }

    private Map<String, Object> userBean(Session s) {
        User u = s.user;
        return map("sessionid", s.id, "denglu_rand", s.rand, "phone", u.phone, "password", u.password,
                "zhifu_password", u.payPassword, "huiyuan_id", u.level, "shop_name", u.shop, "photo_name", u.photo,
                "xingming", u.xingming, "true_name", u.xingming, "cardno", u.cardno,
                "sh_name", u.apply.getOrDefault("shop", ""), "url", shareUrl(u));
    }

    /** The session user; fails with 请先登录 without a valid session. */
    private User me(Backend.Req r) {
        User u = user(r.p("sessionid"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    User user(String sessionid) {
        Session s = sessions.get(sessionid);
        return s == null ? null : s.user;
    }

    private User byPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    // ---- profile

    private Map<String, Object> detail(User u) {
        BigDecimal today = BigDecimal.ZERO;
        String day = now().substring(0, 10);
        for (Bill b : bills) {
            if (b.user == u && "2".equals(b.type) && b.time.startsWith(day)) today = today.add(b.fhb);
        }
        Map<String, Object> m = map("nicheng", u.nicheng, "photo_name", u.photo, "sex", u.sex, "address", u.address,
                "total_money", money(u.money, 7), "fhb_money", money(u.fhb, 7), "today_money", money(today, 2),
                "bank_num", String.valueOf(cardsOf(u).size()),
                "tuijian_phone", u.recommender == null ? "" : u.recommender.phone, "huiyuan_id", u.level,
                "shop_name", u.shop, "pro_state", "0", "pro_id", "0",
                "tj_count", String.valueOf(recommendedBy(u, x -> true).size()),
                "tj_shop_count", String.valueOf(recommendedBy(u, x -> "1".equals(x.shop)).size()));
        for (String k : new String[]{"province_name", "city_name", "area_name", "address_detail", "telphone", "project",
                "shop", "ps_1", "ps_2", "ps_3", "ps_4", "ps_5"}) {
            m.put(k, u.apply.getOrDefault(k, ""));
        }
        return m;
    }

    private Map<String, Object> changeTouxiang(Backend.Req r) {
        User u = me(r);
        Backend.Upload image = r.files.get("image");
        if (image == null) throw new Fail("请选择头像图片");
        u.photo = backend.save(image);
        return ok(u.photo);
    }

    private Map<String, Object> changname(Backend.Req r) {
        User u = me(r);
        if (r.p("nicheng").isEmpty()) throw new Fail("请输入昵称");
        u.nicheng = r.p("nicheng");
        return ok("");
    }

    private Map<String, Object> updatesex(Backend.Req r) {
        User u = me(r);
        if (!r.p("sex").matches("[12]")) throw new Fail("请选择性别");
        u.sex = r.p("sex");
        return ok("");
    }

    private Map<String, Object> updateaddress(Backend.Req r) {
        User u = me(r);
        if (r.p("address").isEmpty()) throw new Fail("请输入地址");
        u.address = r.p("address");
        return ok("");
    }

    // ---- real name, gesture password

    private Map<String, Object> shiming(Backend.Req r) {
        User u = me(r);
        if (!"1".equals(r.p("code")) || r.p("xingming").isEmpty()) throw new Fail("实名认证未通过");
        if (!Id98.idOk(r.p("cardno"))) throw new Fail("无此身份证号码");
        u.xingming = r.p("xingming");
        u.cardno = r.p("cardno").toUpperCase();
        return ok(map("isok", 1, "code", 1));
    }

    private Map<String, Object> gesture(Backend.Req r) {
        User u = me(r);
        if (r.p("shoushi_password").isEmpty()) throw new Fail("请设置手势密码");
        u.gesture = r.p("shoushi_password");
        return ok("");
    }

    // ---- bank cards

    private Map<String, Object> zhichiBank() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] b : Tables.BANKS) {
            list.add(map("bank_name", b[0], "bank_url", b[1]));
        }
        return ok(list);
    }

    private Map<String, Object> addBank(Backend.Req r) {
        User u = me(r);
        if (u.cardno.isEmpty()) throw new Fail("请先实名认证");
        if (!u.xingming.equals(r.p("username"))) throw new Fail("持卡人须与实名认证姓名一致");
        if (!Id98.cardOk(r.p("card"))) throw new Fail("银行卡号有误");
        String logo = Tables.bankLogo(r.p("bankname"));
        if (logo == null) throw new Fail("不支持该银行");
        if (!r.p("phone").matches(PHONE)) throw new Fail("请输入正确的手机号");
        for (Card c : cards) {
            if (c.no.equals(r.p("card"))) throw new Fail("该银行卡已绑定");
        }
        Card c = new Card();
        c.id = String.valueOf(++seq);
        c.user = u;
        c.no = r.p("card");
        c.bank = r.p("bankname");
        c.logo = logo;
        cards.add(c);
        return ok("");
    }

    private List<Card> cardsOf(User u) {
        List<Card> list = new ArrayList<>();
        for (Card c : cards) {
            if (c.user == u) list.add(c);
        }
        return list;
    }

    private Map<String, Object> bankList(Backend.Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : cardsOf(me(r))) {
            list.add(map("id", c.id, "card_id", c.no, "bankname", c.bank, "bank_url", c.logo));
        }
        return envelope(1, "成功", list, String.valueOf(list.size()));
    }

    private Map<String, Object> deleteBank(Backend.Req r) {
        User u = me(r);
        if (!cards.removeIf(c -> c.user == u && c.id.equals(r.p("card_id")))) throw new Fail("银行卡不存在");
        return ok("");
    }

    // ---- money: transfers, withdrawals, bills

    private Map<String, Object> getUser(Backend.Req r) {
        User u = me(r), payee = payee(u, r.p("phone1"));
        return ok(map("phone", payee.phone, "photo_name", payee.photo, "nicheng", payee.nicheng));
    }

    private User payee(User payer, String phone) {
        User payee = byPhone(phone);
        if (payee == null) throw new Fail("该用户不存在");
        if (payee == payer) throw new Fail("不能向自己转账");
        return payee;
    }

    private Map<String, Object> zhuanzhang(Backend.Req r) {
        User payer = me(r), payee = payee(payer, r.p("phone1"));
        BigDecimal money = amount(r.p("money"));
        checkPayPassword(payer, r);
        move(payer, payee, money, "3");
        message(payer, "转账成功", "您向" + payee.phone + "转账" + money(money, 2) + "元");
        message(payee, "转账到账", payer.phone + "向您转账" + money(money, 2) + "元");
        return ok("");
    }

    private Map<String, Object> tixian(Backend.Req r) {
        User u = me(r);
        if (u.cardno.isEmpty()) throw new Fail("请先实名认证");
        BigDecimal money = amount(r.p("money"));
        if (money.compareTo(new BigDecimal(100)) < 0) throw new Fail("提现金额不能少于100元");
        Card card = null;
        for (Card c : cardsOf(u)) {
            if (c.no.equals(r.p("bankid"))) card = c;
        }
        if (card == null) throw new Fail("请选择银行卡");
        checkPayPassword(u, r);
        if (u.money.compareTo(money) < 0) throw new Fail("余额不足");
        u.money = u.money.subtract(money);
        String to = card.bank + " 尾号" + card.no.substring(card.no.length() - 4);
        bill(u, "1", "4", money.negate(), BigDecimal.ZERO, to, null);
        message(u, "提现申请", "您申请提现" + money(money, 2) + "元到" + to + "，正在审核");
        return ok("");
    }

    /** The request's paypassword must be the user's pay password (upgrades, transfers, withdrawals). */
    private static void checkPayPassword(User u, Backend.Req r) {
        if (u.payPassword.isEmpty()) throw new Fail("请先设置支付密码");
        if (!md5(r.p("paypassword")).equals(u.payPassword)) throw new Fail("支付密码错误");
    }

    /** A positive amount with at most 2 decimals. */
    private static BigDecimal amount(String s) {
        if (!s.matches(AMOUNT) || new BigDecimal(s).signum() <= 0) throw new Fail("请输入正确的金额");
        return new BigDecimal(s);
    }

    /** Moves money between balances with a list-1 bill on both sides. */
    private void move(User payer, User payee, BigDecimal money, String czType) {
        if (payer.money.compareTo(money) < 0) throw new Fail("余额不足");
        payer.money = payer.money.subtract(money);
        payee.money = payee.money.add(money);
        bill(payer, "1", czType, money.negate(), BigDecimal.ZERO, payee.phone, payee);
        bill(payee, "1", czType, money, BigDecimal.ZERO, payer.phone, payer);
    }

    void bill(User u, String type, String czType, BigDecimal money, BigDecimal fhb, String counterpart, User other) {
        Bill b = new Bill();
        b.id = ++seq;
        b.user = u;
        b.type = type;
        b.czType = czType;
        b.money = money;
        b.fhb = fhb;
        b.counterpart = counterpart;
        b.other = other;
        b.time = now();
        bills.add(b);
    }

    void message(User u, String title, String content) {
        Message m = new Message();
        m.user = u;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
    }

    private Map<String, Object> zhangdan(Backend.Req r) {
        User u = me(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.user != u || !b.type.equals(r.p("type"))) continue;
            rows.add(map("id", String.valueOf(b.id), "user_id", String.valueOf(u.id), "type", b.type, "cz_type", b.czType,
                    "money", money(b.money, 4), "fhb", money(b.fhb, 4), "zhuanzhang_f_or_s", b.counterpart,
                    "touxiang", b.other == null ? "" : b.other.photo, "time", b.time));
        }
        return page(r, rows);
    }

    // ---- QR payments

    private Map<String, Object> order(Backend.Req r, String fangshi) {
        Order o = new Order();
        o.owner = me(r);
        o.fangshi = fangshi;
        o.no = orderNo();
        o.token = "fk" + hex(12);
        o.created = Backend.millis();
        orders.values().removeIf(x -> x.created + ORDER_LIFE_MS < o.created);
        orders.put(o.no, o);
        backend.write("qrcode/" + o.no + ".png", Images.qr(o.no));
        return ok(map("address", UPLOADS + "qrcode/" + o.no + ".png"));
    }

    /** Order numbers: yyyyMMddHHmmss and a 4-digit sequence, e.g. 202501311530070001. */
    String orderNo() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++orderSeq % 10000);
    }

    private Order liveOrder(String no) {
        Order o = orders.get(no);
        if (o == null || o.used || o.created + ORDER_LIFE_MS < Backend.millis()) {
            throw new Fail("订单不存在或已失效");
        }
        return o;
    }

    private Map<String, Object> sendorder(Backend.Req r) {
        Order o = liveOrder(r.p("orderno"));
        // For a payer's code the receiver gets an order-scoped token, not the payer's session.
        return ok(map("fangshi", o.fangshi, "phone", o.owner.phone, "photo", o.owner.photo,
                "sessionid", "fukuan".equals(o.fangshi) ? o.token : ""));
    }

    /** Both QR payments: sessionid is the payer (a session, or the fukuan token), phone1 the receiver. */
    private Map<String, Object> shoukuanshangjia(Backend.Req r) {
        Order o = liveOrder(r.p("orderno"));
        if (!o.fangshi.equals(r.p("try1"))) throw new Fail("订单类型不符");
        User payer, payee;
        if ("shoukuan".equals(o.fangshi)) {
            payer = me(r);
            payee = o.owner;
            if (!payee.phone.equals(r.p("phone1"))) throw new Fail("收款人不符");
        } else {
            if (!o.token.equals(r.p("sessionid"))) throw new Fail("付款码已失效");
            payer = o.owner;
            payee = byPhone(r.p("phone1"));
            if (payee == null) throw new Fail("收款人不存在");
        }
        if (payer == payee) throw new Fail("不能向自己付款");
        BigDecimal money = amount(r.p("money"));
        move(payer, payee, money, "2");
        o.used = true;
        message(payer, "付款成功", "您向" + payee.phone + "付款" + money(money, 2) + "元");
        message(payee, "收款到账", payer.phone + "向您付款" + money(money, 2) + "元");
        return ok("");
    }

    // ---- membership

    private Map<String, Object> getMoney(Backend.Req r) {
        User u = me(r);
        return ok(map("account_rank1", money(new BigDecimal(Tables.PRICES[1]), 7),
                "account_rank2", money(new BigDecimal(Tables.PRICES[2]), 7), "is_zhifu", u.payPassword.isEmpty() ? "0" : "1"));
    }

    private Map<String, Object> shengji(Backend.Req r) {
        User u = me(r);
        String level = r.p("huiyuan_id");
        if (!level.matches("[12]")) throw new Fail("请选择会员等级");
        checkPayPassword(u, r);
        if (level.compareTo(u.level) <= 0) throw new Fail("您已是" + LEVELS[Integer.parseInt(u.level)]);
        BigDecimal price = new BigDecimal(Tables.PRICES[Integer.parseInt(level)]);
        if (u.money.compareTo(price) < 0) throw new Fail("余额不足");
        u.money = u.money.subtract(price);
        u.level = level;
        bill(u, "1", "8", price.negate(), BigDecimal.ZERO, LEVELS[Integer.parseInt(level)], null);
        message(u, "会员升级", "您已升级为" + LEVELS[Integer.parseInt(level)] + "，支付" + money(price, 2) + "元");
        User rec = u.recommender;
        if (rec != null) {
            BigDecimal reward = price.multiply(new BigDecimal(Tables.REFERRAL_RATE)).setScale(2, RoundingMode.DOWN);
            rec.fhb = rec.fhb.add(reward);
            bill(rec, "2", "6", BigDecimal.ZERO, reward, u.phone, u);
            message(rec, "推荐返还", "您推荐的会员" + u.phone + "升级，返还" + money(reward, 2) + "未来币");
        }
        return ok("");
    }

    // ---- referral

    String shareUrl(User u) {
        return PAGES + "share/tjr_code/" + u.phone;
    }

    private Map<String, Object> qr(User u, String kind, String content) {
        String name = "qrcode/" + kind + "_" + u.phone + ".png";
        backend.write(name, Images.qr(content));
        return ok(map("address", UPLOADS + name));
    }

    private List<User> recommendedBy(User u, Predicate<User> which) {
        List<User> list = new ArrayList<>();
        for (int i = users.size() - 1; i >= 0; i--) {
            User x = users.get(i);
            if (x.recommender == u && which.test(x)) list.add(x);
        }
        return list;
    }

    private Map<String, Object> recommended(Backend.Req r, Predicate<User> which) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (User x : recommendedBy(me(r), which)) {
            rows.add(map("id", String.valueOf(x.id), "phone", x.phone, "photo_name", x.photo, "zc_date", x.zcDate,
                    "huiyuan_id", x.level, "tuijian_phone", x.recommender.phone, "shop_name", x.shop,
                    "shop", x.apply.getOrDefault("shop", "")));
        }
        return page(r, rows);
    }

    /** The registration page behind UserBean.url and the referral QR codes, with 推荐人 filled in. */
    String sharePage(Backend.Req r) {
        String tjr = r.rest.length > 1 && "tjr_code".equals(r.rest[0]) ? r.rest[1] : "";
        if (byPhone(tjr) == null) tjr = "";
        boolean shop = String.join("/", r.rest).endsWith("type/shop");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + (shop ? "开店推荐" : "注册会员")
                + "</title></head><body><h3>未来支付 · " + (shop ? "开店推荐" : "注册会员") + "</h3>"
                + "<form method=\"post\" action=\"" + PAGES + "getcode\"><input type=\"hidden\" name=\"type\" value=\"2\">"
                + "手机号 <input name=\"phone\"> <button>获取验证码</button></form>"
                + "<form method=\"post\" action=\"" + PAGES + "register\">"
                + "<p>昵称 <input name=\"nicheng\"></p><p>手机号 <input name=\"phone\"></p>"
                + "<p>验证码 <input name=\"code\"></p><p>密码 <input type=\"password\" name=\"password\"></p>"
                + "<p>推荐人 <input name=\"tjr_code\" value=\"" + tjr + "\"></p><button>注册</button></form></body></html>";
    }

    // ---- regions, shop application

    private Map<String, Object> regions(String parent) {
        List<Map<String, Object>> list = Tables.regions(parent);
        if (parent.equals("0") || list.isEmpty()) throw new Fail("地区不存在");
        return ok(list);
    }

    private Map<String, Object> shopApply(Backend.Req r) {
        User u = me(r);
        if (!"2".equals(u.level)) throw new Fail("钻石会员才能申请开店");
        if ("1".equals(u.shop)) throw new Fail("您已是商户");
        String province = Tables.region(r.p("province_id"), "0");
        String city = Tables.region(r.p("city_id"), r.p("province_id"));
        String area = Tables.region(r.p("area_id"), r.p("city_id"));
        if (province == null || city == null || area == null) throw new Fail("请选择省市区");
        if (r.p("detail_address").isEmpty()) throw new Fail("请输入详细地址");
        if (!r.p("phone").matches(PHONE)) throw new Fail("请输入正确的手机号");
        if (r.p("project").isEmpty()) throw new Fail("请输入经营项目");
        if (r.p("shopname").isEmpty()) throw new Fail("请输入店铺名称");
        Map<String, String> a = u.apply;
        a.clear();
        a.put("province_name", province);
        a.put("city_name", city);
        a.put("area_name", area);
        a.put("address_detail", r.p("detail_address"));
        a.put("telphone", r.p("phone"));
        a.put("project", r.p("project"));
        a.put("shop", r.p("shopname"));
        for (int i = 1; i <= 5; i++) {
            Backend.Upload f = r.files.get("image" + i);
            a.put("ps_" + i, f == null ? "" : backend.save(f));
        }
        // No admin here: the application is approved at once, which makes the user a merchant.
        u.shop = "1";
        message(u, "开店申请", "您的店铺“" + r.p("shopname") + "”已审核通过");
        return ok("");
    }

    // ---- trade area, messages

    private Map<String, Object> shangquanFb(Backend.Req r) {
        User u = me(r);
        if (!"1".equals(u.shop)) throw new Fail("非商户不允许发布");
        if (r.p("content").isEmpty()) throw new Fail("请输入内容");
        Post p = new Post();
        p.id = ++seq;
        p.user = u;
        p.content = r.p("content");
        p.location = r.p("location");
        p.jd = r.p("jd");
        p.wd = r.p("wd");
        p.time = now();
        for (int i = 1; i <= 9; i++) {
            Backend.Upload f = r.files.get("image" + i);
            p.images.add(f == null ? "" : backend.save(f));
        }
        posts.add(p);
        return ok("");
    }

    /** Newest first; when the request has coordinates, the nearest first and posts without any last. */
    private Map<String, Object> shangquanList(Backend.Req r) {
        List<Post> list = new ArrayList<>(posts);
        list.sort(Comparator.comparingInt((Post p) -> p.id).reversed());
        Integer jd = coord(r.p("jd")), wd = coord(r.p("wd"));
        if (jd != null && wd != null) {
            list.sort(Comparator.comparingInt((Post p) -> {
                Integer pj = coord(p.jd), pw = coord(p.wd);
                return pj == null || pw == null ? Integer.MAX_VALUE : Math.abs(pj - jd) + Math.abs(pw - wd);
            }));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : list) {
            Map<String, Object> m = map("phone", p.user.phone, "photo_name", p.user.photo,
                    "content", p.content, "location", p.location, "jd", p.jd, "wd", p.wd, "delivery_time", p.time);
            for (int i = 0; i < 9; i++) {
                m.put("image" + (i + 1), p.images.get(i).isEmpty() ? "" : UPLOADS + p.images.get(i));
            }
            rows.add(m);
        }
        return page(r, rows);
    }

    /** An integer coordinate, or null when unknown ("0", empty or not a number). */
    private static Integer coord(String s) {
        try {
            int v = (int) Double.parseDouble(s);
            return v == 0 ? null : v;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Map<String, Object> messageList(Backend.Req r) {
        User u = me(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message msg = messages.get(i);
            if (msg.user != u) continue;
            rows.add(map("title", msg.title, "content", msg.content, "time", msg.time, "js_time", msg.time));
        }
        return page(r, rows);
    }

    // ---- helpers

    /** Paging: current_page is 1-based, page is the page size. */
    private static Map<String, Object> page(Backend.Req r, List<Map<String, Object>> rows) {
        int size = Integer.parseInt(r.p("page")), from = (Integer.parseInt(r.p("current_page")) - 1) * size;
        List<Map<String, Object>> slice = from >= rows.size() ? List.of() : rows.subList(from, Math.min(rows.size(), from + size));
        return envelope(1, "成功", slice, String.valueOf(rows.size()));
    }

    static Map<String, Object> ok(Object ds) {
        return envelope(1, "成功", ds, "");
    }

    static Map<String, Object> envelope(int success, String msg, Object ds, String count) {
        return map("success", success, "msg", msg, "ds", ds, "count", count);
    }

    /** A JSON object from key, value, key, value... in that order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(BigDecimal v, int scale) {
        return v.setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app's MDJiaMi compares it. */
    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
