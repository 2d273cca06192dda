/*
 * Maps error keys to readable messages through a lazily created shared instance. Keys without a
 * message come back unchanged.
 */
package com.elsanix.treasure.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误辅助类
 * 
 */
public class ErrorUtils {
	private static ErrorUtils errorUtils;
	private Map<String, String> map;

	public static ErrorUtils getErrorUtils() {
		if (errorUtils == null) {
			errorUtils = new ErrorUtils();
		}
		return errorUtils;
	}

	public ErrorUtils() {
		map = new HashMap<String, String>();

		map.put("000", "接口调用失败");
	}

	public String get(String key) {
		// Example: "000" yields 接口调用失败; an unknown key such as "404" is returned as "404".
		String value = map.get(key);
		if (TextUtils.isEmpty(value)) {
			value = key;
		}
		return value;
	}
}
