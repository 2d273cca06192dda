/*
 * Presenter that requests one page of recommended merchants through NetworkUtils.tuijian_shop,
 * sending the page number and the literal "8" as strings. On success it passes the returned list
 * to the RecommendShopface callback and toasts the page number.
 */
package com.elsanix.treasure.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.RecommendedShopBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

public class RecommendShopP extends PresenterBase {
	private RecommendShopface face;
	public RecommendShopP(RecommendShopface face, FragmentActivity activity) {
		this.face=face;
		setActivity(activity);
	}
	/**
	 * 接口回调
	 * */
	public interface RecommendShopface{
		void getRecommendshop(List list);
	}
	/**
	 *获取推荐商户信息 
	 * @param page 
	 */
	public void getRecommendShop(final int page) {
		// A progress dialog is shown before each request is sent.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().tuijian_shop(page+"","8", new HttpBack<RecommendedShopBean>() {
			@Override
			public void onSuccess(List<RecommendedShopBean> list) {
				face.getRecommendshop(list);
				makeText("第"+page+"页");
			}
		});
	}
}
