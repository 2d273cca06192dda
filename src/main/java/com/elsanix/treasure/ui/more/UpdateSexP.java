/*
 * Presenter that sends the view's sex value to NetworkUtils.updatesex.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class UpdateSexP extends PresenterBase {
	private UpdateSexface updateSexFace;

	public UpdateSexP(UpdateSexface updateSexFace,
			FragmentActivity activity) {
		this.updateSexFace = updateSexFace;
		this.setActivity(activity);
	}

	public void getChangeSex() {
		NetworkUtils.getNetworkUtils().updatesex(
				updateSexFace.getSex(), new HttpBack<String>() {
					// The success callback is empty, so the caller updates its own label before
					// sending, and nothing changes when the reply arrives.
					@Override
					public void onSuccess(String result) {
						
					}
				});

	}

	public interface UpdateSexface {
		public String getSex();
	}
}
