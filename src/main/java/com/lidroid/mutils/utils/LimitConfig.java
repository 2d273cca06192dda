/*
 * Shares one lazily created LimitConfig whose only check, isLimit, returns a constant false.
 */
package com.lidroid.mutils.utils;

/**
 * The licence limit carried by LimitJSON. Its text stays encoded: this rebuild has no decoder for
 * it, so the limit is never granted and isLimit() answers false (HandlerCode's countdown stays off).
 */
public class LimitConfig {
	private static LimitConfig limitConfig;

	public static LimitConfig getLimitConfig() {
		return limitConfig == null ? limitConfig = new LimitConfig() : limitConfig;
	}

	public boolean isLimit() {
		return false;
	}
}
