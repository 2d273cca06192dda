package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class UpdateSexP extends PresenterBase {
	private UpdateSexface changeNameFace;

	public UpdateSexP(UpdateSexface changeNameFace,
			FragmentActivity activity) {
		this.changeNameFace = changeNameFace;
		this.setActivity(activity);
	}

	public void getChangeSex() {
		NetworkUtils.getNetworkUtils().updatesex(
				changeNameFace.getSex(), new HttpBack<String>() {
					@Override
					public void onSuccess(String result) {
						
					}

					@Override
					public void onFailure(String error, String msg) {
						super.onFailure(error, msg);
					}
				});

	}

	public interface UpdateSexface {
		public String getSex();
	}
}
