/*
 * Presenter for the recharge screen. getChongZhiData sends the chongzhi request through
 * NetworkUtils; after the HttpBack base success handling runs, it notifies the view through
 * ChongZhiFace.getChongZhi, and only success is forwarded.
 */
package com.elsanix.treasure.ui.home;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 充值页面
 * 
 */
public class ChongZhiP extends PresenterBase {
	private ChongZhiFace chongZhiFace;

	public ChongZhiP(ChongZhiFace chongZhiFace, FragmentActivity activity) {
		this.chongZhiFace = chongZhiFace;
		setActivity(activity);
	}

	// 充值
	public void getChongZhiData() {
		NetworkUtils.getNetworkUtils().chongzhi(new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				chongZhiFace.getChongZhi();
			}
		});
	}

	public interface ChongZhiFace {
		void getChongZhi();
	}
}
