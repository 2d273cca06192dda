/*
 * Loads one page of return entries for the view, then shows the page number as a message once the
 * list arrives.
 */
package com.elsanix.treasure.ui.home;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.MyBillBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

public class MyReturnP extends PresenterBase {
	private MyReturnface face;

	public MyReturnP(MyReturnface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void weilaibi(int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// This is the same request as MyBillP.zhangdan, except that the third argument is "2"
		// instead of "1".
		NetworkUtils.getNetworkUtils().zhangdan(String.valueOf(page), "8", "2", new HttpBack<MyBillBean>() {
			@Override
			public void onSuccess(List<MyBillBean> list) {
				face.getMyReturn(list);
				makeText("第" + page + "页");
			}
		});
	}

	public static interface MyReturnface {
		void getMyReturn(List list);
	}
}
