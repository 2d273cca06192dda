/*
 * Phone-number check that defers to LoginUtils, so input checks and submit apply one rule.
 */
package com.elsanix.treasure.utils;

import com.lidroid.mutils.utils.LoginUtils;

/**
 * 手机号校验
 */
public class PhoneUtils {

    /**
     * The same rule as LoginUtils.checkPhone, which the same screens use on submit.
     */
    public static boolean isMobileNO(String mobiles) {
        return LoginUtils.getLoginUtils().checkPhone(mobiles);
    }
}
