package com.elsanix.treasure.utils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * True for an 11-digit number starting with 1; false for null or "".
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1\\d{10}");
    }
}
