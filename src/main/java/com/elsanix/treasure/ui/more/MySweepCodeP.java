/*
 * Fetches the two QR code addresses for MySweepCode: each method shows a progress dialog, sends
 * one request through NetworkUtils and hands the address from the returned SweepCodeBean to the
 * view callback.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.SweepCodeBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 我的二维码方法
 * 
 */
public class MySweepCodeP extends PresenterBase {

	/**
	 * Implemented by the screen; the presenter never touches views directly, only these two
	 * setters.
	 */
	public interface MySweepCodeface {

		public void setsweepCodeImage(String url);
		public void setmysweepCodeImage(String url);
	}

	private MySweepCodeface face;
	

	public MySweepCodeP(MySweepCodeface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void getShopErweima() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().shop_erweima(
				new HttpBack<SweepCodeBean>() {
					public void onSuccess(SweepCodeBean sweepCodeBean) {
						// Callbacks are paired by request: shop_erweima feeds setsweepCodeImage
						// and huiyuan_tuijian feeds setmysweepCodeImage.
						face.setsweepCodeImage(sweepCodeBean.getAddress());
					}
				});
	}
	public void getTuiJianErweima() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().huiyuan_tuijian(
				new HttpBack<SweepCodeBean>() {
					public void onSuccess(SweepCodeBean sweepCodeBean) {
						face.setmysweepCodeImage(sweepCodeBean.getAddress());
					}
				});
	}

}
