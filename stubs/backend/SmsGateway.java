package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the SMS gateway behind getcode: instead of texting, it prints the code to the log and keeps
 * it, keyed by phone and type, for Backend.smsCode(). A code is 6 digits, lasts 10 minutes and is used up
 * once an endpoint accepts it.
 */
class SmsGateway {
    private static final long LIFE_MS = 10 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> last = new HashMap<>();
    private final Map<String, Long> valid = new HashMap<>(); // key + code -> expiry

    void send(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        String key = phone + "/" + type;
        valid.keySet().removeIf(k -> k.startsWith(key + "/"));
        valid.put(key + "/" + code, Backend.millis() + LIFE_MS);
        last.put(key, code);
        System.out.println("[sms] to " + phone + " type " + type + ": 您的验证码是" + code);
    }

    String last(String phone, String type) {
        return last.get(phone + "/" + type);
    }

    boolean check(String phone, String type, String code) {
        Long until = valid.get(phone + "/" + type + "/" + code);
        return until != null && until > Backend.millis();
    }

    void use(String phone, String type, String code) {
        valid.remove(phone + "/" + type + "/" + code);
    }
}
