/*
 * Looks up a user by the phone number the screen supplies and hands the returned TransferPBean
 * back through setBean. Only the success callback is overridden here, and no progress dialog is
 * shown.
 */
package com.elsanix.treasure.ui.home;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.beans.TransferPBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class TransferP extends PresenterBase {
	private TransferPface transferPface;

	public TransferP(TransferPface transferPface, FragmentActivity activity) {
		this.transferPface = transferPface;
		setActivity(activity);
	}

	public void getZhuanZhang() {
		NetworkUtils.getNetworkUtils().get_user(transferPface.getPhone1(), new HttpBack<TransferPBean>() {
			@Override
			public void onSuccess(TransferPBean transferPBean) {
				transferPface.setBean(transferPBean);
			}
			
		});
	}


	public interface TransferPface {
		public String getPhone1();

		public void setBean(TransferPBean transferPBean);
	}

}
