package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the SMS gateway behind getcode: instead of texting, it prints the code to the log and keeps
 * it, keyed by phone and type, for Backend.smsCode(). A code is 6 digits, replaces the earlier one for that
 * phone and type, lasts 10 minutes and is used up once an endpoint accepts it.
 */
class SmsGateway {
    private static final long LIFE_MS = 10 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>(); // by phone/type: the last code sent

    static class Code {
        String code;
        long until; // 0 once used
    }

    void send(String phone, String type) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.until = Backend.millis() + LIFE_MS;
        codes.put(phone + "/" + type, c);
        System.out.println("[sms] to " + phone + " type " + type + ": 您的验证码是" + c.code);
    }

    String last(String phone, String type) {
        Code c = codes.get(phone + "/" + type);
        return c == null ? null : c.code;
    }

    boolean check(String phone, String type, String code) {
        Code c = codes.get(phone + "/" + type);
        return c != null && c.code.equals(code) && c.until > Backend.millis();
    }

    void use(String phone, String type) {
        codes.get(phone + "/" + type).until = 0;
    }
}
