/*
 * Sends a form or multipart POST with HttpURLConnection on a new thread for each request and
 * parses the body into the bean class. It then picks one HttpBack callback from the bean's status,
 * the HttpBack subclass's type argument and the shape of the data payload. Parsing and choosing
 * run on the worker thread and yield a Runnable; only that Runnable, the dialog dismissal and
 * onString run on the main looper. Non-200 codes and I/O errors end in onFailure with code -1, and
 * a failed status with code 0.
 */
package com.lidroid.mutils.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Posts RequestParams on a background thread and answers an HttpBack on the main thread.
 * The body is parsed into the bean class B; see send for the order of the callbacks.
 */
public class MUtilsHttpUtils<B extends MutilsBaseBean> {
	private static final String BOUNDARY = "----MUtilsBoundary7MA4YWxkTrZu0gW";
	private final Class<B> beanClass;
	private final int timeout;

	/** timeout: connect and read timeout in ms. cacheTime, method and flag are unused: every request is a POST. */
	public MUtilsHttpUtils(Class<B> beanClass, int timeout, long cacheTime, HttpRequest.HttpMethod method, boolean flag) {
		this.beanClass = beanClass;
		this.timeout = timeout;
	}

	/**
	 * Form POST (multipart when a File is among the params). On the main thread, the progress
	 * dialog of Utils is closed, then back gets onString(raw body), then:
	 * T == B: onSuccess(envelope) whatever its status; a failed status: onFailure(code, msg);
	 * T == String: onSuccess(raw body); a JSON array payload: onSuccess(List<T>); else onSuccess(T).
	 * A network or parse error gives onFailure.
	 */
	public <T> void send(boolean flag, final String url, final RequestParams params, final HttpBack<T> back) {
		// Created here so callbacks reach the main thread whichever thread calls send.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String raw = null;
				Runnable outcome;
				try {
					// raw stays null until post returns, which is how the catch tells a network
					// failure from a parse failure.
					raw = post(url, params);
					outcome = dispatch(raw, back);
				} catch (Exception e) {
					// Example: HTTP 500 throws inside post while raw is still null, so the network
					// message is used; a body that cannot be mapped sets raw first and gets the
					// parse message.
					final String msg = raw == null ? "网络连接失败" : "数据解析失败";
					outcome = new Runnable() {
						@Override
						public void run() {
							back.onFailure("-1", msg);
						}
					};
				}
				final String body = raw;
				final Runnable result = outcome;
				main.post(new Runnable() {
					@Override
					public void run() {
						Utils.getUtils().dismissProgressDialog();
						// Even when parsing failed, the raw body still reaches onString before
						// onFailure.
						if (body != null) {
							back.onString(body);
						}
						result.run();
					}
				});
			}
		}, "MUtilsHttpUtils").start();
	}

	/** Parses raw (on the background thread) and returns the callback to run. */
	@SuppressWarnings("unchecked")
	private <T> Runnable dispatch(final String raw, final HttpBack<T> back) {
		final B bean = JSON.parseObject(raw, beanClass);
		// A null parse result becomes an exception so it takes the parse-failure path.
		if (bean == null) {
			throw new IllegalArgumentException("empty body");
		}
		Type type = back.getClass().getGenericSuperclass();
		// Only a direct subclass with a concrete type argument, such as new HttpBack<UserBean>()
		// {}, yields a Class; a raw subclass or a parameterized argument like List<X> falls back
		// to String.
		type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
		final Class<T> t = (Class<T>) (type instanceof Class ? type : String.class);
		// Checked before the status, so a bean-typed callback sees failures through the bean
		// itself and never gets onFailure for them.
		if (t == beanClass) {
			return new Runnable() {
				@Override
				public void run() {
					back.onSuccess((T) bean);
				}
			};
		}
		if (!bean.isStatus()) {
			return new Runnable() {
				@Override
				public void run() {
					back.onFailure("0", bean.getMsg());
				}
			};
		}
		if (t == String.class) {
			return new Runnable() {
				@Override
				public void run() {
					back.onSuccess((T) raw);
				}
			};
		}
		String data = bean.getData() == null ? "" : bean.getData().trim();
		// Example: data "[{...},{...}]" becomes a two-element List<T>, "{...}" becomes a single T,
		// and null or blank data becomes an empty list.
		if (data.isEmpty() || data.startsWith("[")) {
			final List<T> list = data.isEmpty() ? new ArrayList<T>() : JSON.parseArray(data, t);
			return new Runnable() {
				@Override
				public void run() {
					back.onSuccess(list);
				}
			};
		}
		final T object = JSON.parseObject(data, t);
		return new Runnable() {
			@Override
			public void run() {
				back.onSuccess(object);
			}
		};
	}

	private String post(String url, RequestParams params) throws IOException {
		// Null params give an empty form body.
		List<Map.Entry<String, Object>> fields = params == null ? new ArrayList<Map.Entry<String, Object>>() : params.getBodyParams();
		boolean multipart = false;
		for (Map.Entry<String, Object> field : fields) {
			// A single File value anywhere switches the whole body to multipart.
			multipart |= field.getValue() instanceof File;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + BOUNDARY
					: "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			if (multipart) {
				writeMultipart(out, fields);
			} else {
				StringBuilder form = new StringBuilder();
				for (Map.Entry<String, Object> field : fields) {
					if (form.length() > 0) {
						form.append('&');
					}
					Object value = field.getValue();
					form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
				}
				out.write(form.toString().getBytes("UTF-8"));
			}
			out.close();
			// The body is fully written and closed before the status code is read; any code other
			// than 200 becomes an IOException.
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code);
			}
			return new String(readAll(conn.getInputStream()), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * Each part is a boundary line, a Content-Disposition header (with filename and content type
	 * for files), a blank line, the value bytes and a CRLF; the closing boundary ends with --.
	 */
	private static void writeMultipart(OutputStream out, List<Map.Entry<String, Object>> fields) throws IOException {
		for (Map.Entry<String, Object> field : fields) {
			Object value = field.getValue();
			StringBuilder head = new StringBuilder("--").append(BOUNDARY).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(field.getKey()).append('"');
			if (value instanceof File) {
				head.append("; filename=\"").append(((File) value).getName()).append("\"\r\n")
						.append("Content-Type: application/octet-stream");
			}
			head.append("\r\n\r\n");
			out.write(head.toString().getBytes("UTF-8"));
			if (value instanceof File) {
				// The whole file is read into memory before it is written.
				out.write(readAll(new FileInputStream((File) value)));
			} else {
				out.write((value == null ? "" : value.toString()).getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
	}

	/**
	 * The stream is closed whatever the outcome, so callers pass in only streams they are done
	 * with.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
