/*
 * Default callbacks for one request: the success callbacks do nothing, and onFailure toasts a
 * non-empty message using the context from MUtils.getMUtils(). Subclass it anonymously with a
 * concrete type argument so that MUtilsHttpUtils can read T.
 */
package com.lidroid.mutils.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;

import java.util.List;

/**
 * The callbacks of one request, run on the main thread; T is read from the subclass's type argument.
 * Declares nothing but these four, so that anonymous subclasses see their enclosing class's names.
 */
public class HttpBack<T> {

	/** The payload as T; the parsed envelope when T is the bean class; the raw body when T is String. */
	public void onSuccess(T t) {
	}

	/** The payload when it is a JSON array (an empty list for no payload). */
	public void onSuccess(List<T> list) {
	}

	/** The raw body, for every response, before the other callbacks. */
	public void onString(String result) {
	}

	/** Shows msg as a toast. */
	public void onFailure(String code, String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(MUtils.getMUtils().getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}
}
