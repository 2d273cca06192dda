package com.elsanix.treasure.network;

import com.lidroid.mutils.network.MUtilsHttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.elsanix.treasure.beans.BaseBean;

/**
 * The plain (non-multipart) requests of NetworkUtils go through this instance.
 */
public class NetUtils extends MUtilsHttpUtils<BaseBean> {
	private static NetUtils netUtils;

	public static NetUtils getNetUtils() {
		return netUtils == null ? netUtils = new NetUtils() : netUtils;
	}

	public NetUtils() {
		super(BaseBean.class, 10000, 100L, HttpRequest.HttpMethod.POST, true);
	}

}
