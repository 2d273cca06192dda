/*
 * Stateless format checks using regular expressions; matches needs the whole string to fit, so
 * spaces or extra digits fail.
 */
package com.lidroid.mutils.utils;

import android.text.TextUtils;

/** Input checks; the callers show their own messages. */
public class LoginUtils {
	private static LoginUtils loginUtils;

	public static LoginUtils getLoginUtils() {
		return loginUtils == null ? loginUtils = new LoginUtils() : loginUtils;
	}

	/** A mainland mobile number: 11 digits starting 13-19. */
	public boolean checkPhone(String phone) {
		// Example: 13800000001 passes, 12800000001 fails on its second digit, and any 10-digit
		// number fails on length.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** An SMS code: 6 digits. */
	public boolean checkCode(String code) {
		return code != null && code.matches("\\d{6}");
	}

	/** A pay password: 6 digits. */
	public boolean checkPwd(String pwd) {
		return pwd != null && pwd.matches("\\d{6}");
	}

	/** The two entries are equal and not empty. */
	public boolean checkPwd(String pwd, String pwd2) {
		// A null pwd2 fails through equals.
		return !TextUtils.isEmpty(pwd) && pwd.equals(pwd2);
	}
}
