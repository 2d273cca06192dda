// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: loads http images into views.
package com.lidroid.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Downloads off the main thread with HttpURLConnection and shows the image on the main thread.
 * The memory cache is shared by all instances. Only http(s) uris load; any other uri (or null)
 * counts as a failure: the loading image stays, or the load-failed image shows when one is set.
 */
public class BitmapUtils {
	/**
	 * Memory only and never trimmed except by clearCache, whereas xUtils keeps an LRU memory cache
	 * plus a disk cache.
	 */
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	// The last uri asked for each view (main thread only), so a late download does not overwrite a newer one.
	private static final Map<View, String> latest = new WeakHashMap<View, String>();

	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig;

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	/** Drops uri from the memory cache, so the next display downloads it again. */
	public void clearCache(String uri) {
		if (uri != null) {
			cache.remove(uri);
		}
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, null);
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		latest.put(container, uri);
		Bitmap cached = uri == null ? null : cache.get(uri);
		if (cached != null) {
			completed(container, uri, cached, callBack, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		if (loadingImage != 0 && container instanceof ImageView) {
			((ImageView) container).setImageResource(loadingImage);
		}
		// xUtils also loads local file paths and assets uris; this stub counts them as failures.
		if (uri == null || !(uri.startsWith("http://") || uri.startsWith("https://"))) {
			failed(container, uri, callBack);
			return;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = download(uri);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							cache.put(uri, bitmap);
						}
						if (!uri.equals(latest.get(container))) {
							return;
						}
						if (bitmap != null) {
							completed(container, uri, bitmap, callBack, BitmapLoadFrom.URI);
						} else {
							failed(container, uri, callBack);
						}
					}
				});
			}
		}, "BitmapUtils").start();
	}

	private Bitmap download(String uri) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (bitmapConfig != null) {
				options.inPreferredConfig = bitmapConfig;
			}
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private <T extends View> void completed(T container, String uri, Bitmap bitmap, BitmapLoadCallBack<T> callBack, BitmapLoadFrom from) {
		if (callBack != null) {
			// config is always a new empty BitmapDisplayConfig here, not the settings xUtils would
			// pass.
			callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), from);
		} else if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		}
	}

	private <T extends View> void failed(T container, String uri, BitmapLoadCallBack<T> callBack) {
		Drawable drawable = loadFailedImage == 0 ? null : container.getResources().getDrawable(loadFailedImage);
		if (callBack != null) {
			callBack.onLoadFailed(container, uri, drawable);
		} else if (drawable != null && container instanceof ImageView) {
			((ImageView) container).setImageDrawable(drawable);
		}
	}
}
