/*
 * Process-wide helper reached through getMUtils. getPath must run before anything else, because
 * shared(), getSignature and getContext all read the application Context it stores.
 */
package com.lidroid.mutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.mutils.utils.Log;

/**
 * Shared preferences, the main-thread handler and device facts. The application Context comes
 * from getPath(Context), the first call in MyApplication.onCreate.
 */
public class MUtils {
	private static MUtils mUtils;
	private Context context;

	public static MUtils getMUtils() {
		// Created lazily on the first call and reused afterwards.
		return mUtils == null ? mUtils = new MUtils() : mUtils;
	}

	/** The application Context, kept by getPath. */
	public Context getContext() {
		return context;
	}

	/** The app's storage directory; also keeps the application Context. */
	public String getPath(Context context) {
		// Stores the application Context rather than the caller's, so an Activity passed in is not
		// held.
		this.context = context.getApplicationContext();
		return this.context.getFilesDir().getAbsolutePath();
	}

	private SharedPreferences shared() {
		// Every key lives in one private preferences file named mutils.
		return getContext().getSharedPreferences("mutils", Context.MODE_PRIVATE);
	}

	/** The stored value, or "" when absent. */
	public String getShared(String key) {
		return getShared(key, "");
	}

	public String getShared(String key, String defValue) {
		return shared().getString(key, defValue);
	}

	public void setShared(String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a read right
		// afterwards already sees the value.
		shared().edit().putString(key, value).apply();
	}

	public Handler getHandler() {
		// Returns a new Handler on each call, all posting to the main thread.
		return new Handler(Looper.getMainLooper());
	}

	/** The signing certificate of the installed package as hex, or "" when there is none. */
	public String getSignature() {
		try {
			Context c = getContext();
			Signature[] signatures = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			// Only the first certificate is used; any lookup failure also gives "".
			return signatures == null || signatures.length == 0 ? "" : signatures[0].toCharsString();
		} catch (Exception e) {
			return "";
		}
	}

	/** Logs the device's facts. */
	public void machineInformation() {
		Log.i("MUtils", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")");
	}
}
