/*
 * One shared HTTP helper typed to BaseBean, built lazily by getNetUtils and reused after that.
 */
package com.elsanix.treasure.network;

import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elsanix.treasure.beans.BaseBean;

public class NetUtils extends MUtilsHttpUtils<BaseBean> {
	private static NetUtils netUtils;

	public static NetUtils getNetUtils() {
		// Built on first call and reused for every call after that.
		return netUtils == null ? netUtils = new NetUtils() : netUtils;
	}

	/**
	 * Public, so another instance can still be made beside the shared one; it gets the same
	 * settings.
	 */
	public NetUtils() {
		// Every request made through this instance is typed to BaseBean and defaults to POST.
		super(BaseBean.class, 10000, 100L, HttpRequest.HttpMethod.POST, true);
	}

}
