/*
 * Keeps at most one ProgressDialog in a lazily made singleton: showing a dialog always dismisses
 * the previous one first, and dismissing forgets the dialog even when dismiss throws.
 */
package com.lidroid.mutils.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one progress dialog of the app (MUtilsHttpUtils closes it when a request ends) and dip2px. */
public class Utils {
	private static Utils utils;
	private ProgressDialog progressDialog;

	public static Utils getUtils() {
		return utils == null ? utils = new Utils() : utils;
	}

	/** Shows the progress dialog over activity, replacing one already showing. */
	public void showProgressDialog(Context activity, String msg) {
		dismissProgressDialog();
		// A non-Activity context or a finishing activity gets no dialog, because a dialog needs a
		// live activity window.
		if (!(activity instanceof Activity) || ((Activity) activity).isFinishing()) {
			return;
		}
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(msg == null ? "加载中..." : msg);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (RuntimeException e) {
				// its activity is already gone
			}
			progressDialog = null;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds the result: 7 dp at density 1.5 is 10.5, which gives
		// 11 px.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
