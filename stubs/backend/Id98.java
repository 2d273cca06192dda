package backend;

import java.util.Map;

/**
 * Stands in for the identity service api.id98.cn (/api/idcard and /api/bankcard). It answers from the
 * numbers' own check digits: an ID number passes when it has 18 characters, a real birth date and the
 * GB 11643 check digit; a bank card passes when it has 16 to 19 digits and a valid Luhn digit.
 * idcard: {"isok":1,"code":1} passes, {"isok":1,"code":2} the number is verified here under another name,
 * {"isok":1,"code":3} no such ID, {"isok":0,"code":0} no name given.
 * bankcard: {"isok":1,"code":1} passes, {"isok":1,"code":2} fails (bad card number, holder or phone).
 */
class Id98 {
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    static Map<String, Object> idcard(Backend.Req r, Huiyuan api) {
        if (r.p("name").isEmpty()) return answer(0, 0);
        if (!idOk(r.p("cardno"))) return answer(1, 3);
        for (Huiyuan.User u : api.users) {
            if (u.cardno.equalsIgnoreCase(r.p("cardno")) && !u.xingming.equals(r.p("name"))) return answer(1, 2);
        }
        return answer(1, 1);
    }

    static Map<String, Object> bankcard(Backend.Req r) {
        boolean ok = cardOk(r.p("bankcardno")) && !r.p("name").isEmpty() && r.p("tel").matches("1\\d{10}");
        return answer(1, ok ? 1 : 2);
    }

    static boolean idOk(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHT[i];
        return CHECK.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static boolean cardOk(String no) {
        if (!no.matches("\\d{16,19}")) return false;
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static Map<String, Object> answer(int isok, int code) {
        return Huiyuan.map("isok", isok, "code", code);
    }
}
