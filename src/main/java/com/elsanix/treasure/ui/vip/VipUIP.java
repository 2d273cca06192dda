/*
 * Presenter for the member screen that talks to NetworkUtils and reports back through VipUIPface.
 * getVip loads the member profile and calls photo_name and then getMyVipbean, so the view's later
 * display of the avatar is the one that stays. changeHead uploads the file path the view returns
 * from getPath and, on a non-empty reply, asks the view to refresh through showTouxiang.
 */
package com.elsanix.treasure.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.MyVipBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class VipUIP extends PresenterBase {
	private VipUIPface vipUIPface;

	public VipUIP(VipUIPface vipUIPface, FragmentActivity activity) {
		this.vipUIPface = vipUIPface;
		setActivity(activity);
	}

	/**
	 * 接口回调
	 */
	public interface VipUIPface {
		void getMyVipbean(MyVipBean myVipBean);// 获取会员信息

		void photo_name(String url);// 获取头像

		String getTouxiang2();

		String getPath();

		void showTouxiang();
	}

	/**
	 * 从网络获取会员信息
	 */
	public void getVip() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().persion_detail(new HttpBack<MyVipBean>() {

			@Override
			public void onSuccess(MyVipBean myVipBean) {
				vipUIPface.photo_name(myVipBean.getPhoto_name());
				vipUIPface.getMyVipbean(myVipBean);
			}

		});
	}

	/**
	 * 修改头像
	 */
	public void changeHead() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().change_touxiang(vipUIPface.getPath(), new HttpBack<String>() {

			@Override
			public void onSuccess(String result) {
				// An empty reply leaves the screen as it is. The session check here repeats the
				// one in showTouxiang.
				if (!TextUtils.isEmpty(result)) {
					if (TextUtils.isEmpty(application.getSessionid())) {
						makeText("请先登录");
					} else {
						super.onSuccess(result);
					}
					vipUIPface.showTouxiang();
				}
			}
		});
	}

}
