/*
 * Presenter that sends the address from its view to NetworkUtils.updateaddress and, on success,
 * shows a confirmation toast and logs the reply.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class UpdateAddressP extends PresenterBase {
	private UpdateAddressface updateAddressFace;

	public UpdateAddressP(UpdateAddressface updateAddressFace,
			FragmentActivity activity) {
		this.updateAddressFace = updateAddressFace;
		this.setActivity(activity);
	}

	public void getChangeAddress() {
		// Only onSuccess is overridden, so any other outcome keeps the HttpBack behaviour; the
		// address is read from the view at call time.
		NetworkUtils.getNetworkUtils().updateaddress(
				updateAddressFace.getNewAddress(), new HttpBack<String>() {
					@Override
					public void onSuccess(String result) {
						super.onSuccess(result);
						makeText("修改地址成功");
						Log.i("addsddd",result+"addasfdsd");
					}
				});

	}

	public interface UpdateAddressface {
		public String getNewAddress();
	}
}
