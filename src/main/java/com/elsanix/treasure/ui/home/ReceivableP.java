/*
 * Requests the receiving code from the server and passes its address to the view. receivableMoney
 * also opens ReceivableUI with the address as the "url" extra, while receivableMoney2 only
 * refreshes the view's image.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.ReceivableBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class ReceivableP extends PresenterBase {
	private ReceivableUIPface face;

	public ReceivableP(ReceivableUIPface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	// 获取二维码
	public void receivableMoney() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// Both methods show a progress dialog before the request. On success this one both starts
		// the new screen and updates the face, which is the screen that made the call.
		NetworkUtils.getNetworkUtils().fukuan(new HttpBack<ReceivableBean>() {
			@Override
			public void onSuccess(ReceivableBean bean) {
				Intent intent = new Intent(getActivity(), ReceivableUI.class);
				intent.putExtra("url", bean.getAddress());
				getActivity().startActivity(intent);
				face.setReceivableImage(bean.getAddress());
			}
		});
	}

	// 获取二维码
	public void receivableMoney2() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().fukuan(new HttpBack<ReceivableBean>() {
			@Override
			public void onSuccess(ReceivableBean bean) {
				face.setReceivableImage(bean.getAddress());
			}
		});
	}

	public static interface ReceivableUIPface {
		void setReceivableImage(String url);
	}
}
