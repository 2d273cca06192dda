/*
 * Fetches an order by the number the view supplies and opens a payment screen chosen by the
 * order's type, then closes the current activity.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.OrderBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class MipcaActivityCaptureP extends PresenterBase {
	private MipcaActivityCaptureF face;

	public MipcaActivityCaptureP(MipcaActivityCaptureF face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void getOrder() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// face.orderno() is read again inside the callback, so the view must still return the same
		// number when the response arrives.
		NetworkUtils.getNetworkUtils().sendOrder(face.orderno(), new HttpBack<OrderBean>() {
			@Override
			public void onSuccess(OrderBean orderBean) {
				// "shoukuan" and "fukuan" pick different target screens. Any other value, or null,
				// starts nothing and leaves the current screen open. Only the "fukuan" path
				// forwards the session ID.
				if ("shoukuan".equals(orderBean.getFangshi())) {
					Intent intent = new Intent(getActivity(), ShouKuanPayUI.class);
					intent.putExtra("phone", orderBean.getPhone());// 电话
					intent.putExtra("photo", orderBean.getPhoto());// 头像
					intent.putExtra("orderno", face.orderno());
					getActivity().startActivity(intent);
					// Finishing right after the launch takes the current screen off the back
					// stack.
					getActivity().finish();
				} else if ("fukuan".equals(orderBean.getFangshi())) {
					Intent intent = new Intent(getActivity(), FuKuan_Pay.class);// 付款详情
					intent.putExtra("phone", orderBean.getPhone());// 电话
					intent.putExtra("photo", orderBean.getPhoto());// 头像
					intent.putExtra("orderno", face.orderno());
					intent.putExtra("sessionid", orderBean.getSessionid());
					getActivity().startActivity(intent);
					getActivity().finish();
				}

			}
		});
	}

	public static interface MipcaActivityCaptureF {
		String orderno();
	}
}
