/*
 * Presenter that requests one page of recommended members through NetworkUtils.tuijian_huiyuan,
 * sending the page number and the literal "8" as strings. On success it passes the returned list
 * to the RecommendedmemberPface callback and toasts the page number.
 */
package com.elsanix.treasure.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.RecommendedBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

public class RecommendedmemberP extends PresenterBase {
	private RecommendedmemberPface face;

	public RecommendedmemberP(RecommendedmemberPface face, FragmentActivity activity) {
		this.face=face;
		setActivity(activity);
	}
	/**
	 * 接口回调
	 * */
	public interface RecommendedmemberPface{
		void getRecommend(List list);
	}
	/**
	 *获取推荐会员信息 
	 * @param page 
	 */
	public void getRecommend(final int page) {
		// A progress dialog is shown before each request is sent.
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().tuijian_huiyuan(page+"","8", new HttpBack<RecommendedBean>() {
			@Override
			public void onSuccess(List<RecommendedBean> list) {
				face.getRecommend(list);
				makeText("第"+page+"页");
			}
		});
	}

}
