/*
 * Wraps android.util.Log behind a static debug switch that starts on; e uses a fixed tag and i
 * uses the caller's tag.
 */
package com.lidroid.mutils.utils;

/** android.util.Log that can be switched off. */
public class Log {
	private static final String TAG = "MUtils";
	private static boolean debug = true;

	public static void setDebug(boolean debug) {
		Log.debug = debug;
	}

	public static void e(String msg) {
		if (debug) {
			// String.valueOf turns a null msg into the text null.
			android.util.Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (debug) {
			android.util.Log.i(tag, String.valueOf(msg));
		}
	}
}
