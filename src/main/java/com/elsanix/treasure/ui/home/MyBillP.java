/*
 * Loads one page of bill entries, hands the list to the view, and then shows the page number as a
 * message.
 */
package com.elsanix.treasure.ui.home;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.MyBillBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

public class MyBillP extends PresenterBase {
	private MyBillface face;

	public MyBillP(MyBillface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void zhangdan(int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// The page is sent as a string along with the fixed arguments "8" and "1". MyReturnP makes
		// the same call with "2" in the third place.
		NetworkUtils.getNetworkUtils().zhangdan(String.valueOf(page), "8", "1", new HttpBack<MyBillBean>() {
			@Override
			public void onSuccess(List<MyBillBean> list) {
				face.getMyBillBean(list);
				makeText("第" + page + "页");
			}
		});
	}

	public static interface MyBillface {
		void getMyBillBean(List list);
	}
}
