package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (see Backend): its fixed data, i.e. regions, supported banks, package
 * prices and the help texts.
 */
class Tables {
    /** Package prices in yuan: VIP会员 (huiyuan_id 1) and 钻石会员 (2). */
    static final String[] PRICES = {"0", "100.00", "300.00"};
    /** Share of an upgrade price paid to the recommender as 推荐返还 return coins. */
    static final String REFERRAL_RATE = "0.10";

    /** bank_name, logo file under /Public/Bankphoto/, logo colour. */
    static final String[][] BANKS = {
            {"中国工商银行", "icbc.png", "C7000B"},
            {"中国建设银行", "ccb.png", "0066B3"},
            {"中国农业银行", "abc.png", "00985F"},
            {"中国银行", "boc.png", "A71E32"},
            {"招商银行", "cmb.png", "D7000F"},
            {"交通银行", "bocom.png", "1D2088"},
    };

    /** id, parent id ("0" for provinces), name. */
    static final String[][] REGIONS = {
            {"1", "0", "北京市"}, {"2", "0", "广东省"}, {"3", "0", "浙江省"},
            {"101", "1", "北京市"}, {"201", "2", "广州市"}, {"202", "2", "深圳市"}, {"301", "3", "杭州市"},
            {"10101", "101", "东城区"}, {"10102", "101", "西城区"}, {"10103", "101", "朝阳区"},
            {"20101", "201", "天河区"}, {"20102", "201", "越秀区"},
            {"20201", "202", "南山区"}, {"20202", "202", "福田区"},
            {"30101", "301", "西湖区"}, {"30102", "301", "上城区"},
    };

    static List<Map<String, Object>> regions(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] r : REGIONS) {
            if (r[1].equals(parent)) {
                list.add(Huiyuan.map("id", r[0], "name", r[2]));
            }
        }
        return list;
    }

    /** The region's name when it exists under that parent, else null. */
    static String region(String id, String parent) {
        for (String[] r : REGIONS) {
            if (r[0].equals(id) && r[1].equals(parent)) return r[2];
        }
        return null;
    }

    static String bankLogo(String bankName) {
        for (String[] b : BANKS) {
            if (b[0].equals(bankName)) return b[1];
        }
        return null;
    }

    static Map<String, Object> help() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("bank_content", "<p><b>银行卡绑定协议</b></p><p>绑定的银行卡须为本人实名认证的借记卡，"
                + "持卡人姓名须与实名信息一致。提现将转入您选择的银行卡。</p>");
        m.put("user_content", "<p><b>未来支付用户协议</b></p><p>用户须使用本人手机号注册并妥善保管登录密码和支付密码。"
                + "转账、付款、提现和会员升级均从账户余额中扣除。</p>");
        m.put("shop_content", "<p><b>开店协议</b></p><p>钻石会员可申请开店，须如实填写店铺地址、联系电话和经营项目并上传店铺照片。"
                + "成为商户后可在商圈发布信息。</p>");
        m.put("user_help", "<p><b>使用帮助</b></p><p>1. 充值和提现前请先完成实名认证并绑定银行卡。</p>"
                + "<p>2. 转账、提现须验证6位支付密码。</p><p>3. 首页“收款”“购买”生成二维码，扫码即可付款。</p>");
        m.put("about_us", "<p><b>关于我们</b></p><p>未来支付是一款会员消费返还钱包应用。</p>");
        return m;
    }
}
