/*
 * Sends a transfer of the amount and recipient phone read back from the screen, together with the
 * pay password. A progress dialog is shown before the request. On success it opens the success
 * screen and finishes the current Activity.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class Transfer2P extends PresenterBase {
	private TransferPface face;

	public Transfer2P(TransferPface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void zhuanzhangOk(String paypassword) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// getMoney and getPhone1 are read when the call is made, so they reflect the current text,
		// not values from construction.
		NetworkUtils.getNetworkUtils().zhuanzhang(face.getMoney(),face.getPhone1(), paypassword, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				//转账成功界面
				Intent intent = new Intent(getActivity(),ZhuangZhangSucess.class);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		
		});
	}

	public interface TransferPface {
		public String getPhone1();
		public String getMoney();
	}
}
