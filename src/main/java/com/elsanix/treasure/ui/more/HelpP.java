/*
 * Loads the shared HelpBean, which holds the help and about texts, through fhb_service_control and
 * passes it to the HelpFace view. AboutUI and HelpUI both use it, and each picks its own field.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.beans.HelpBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class HelpP extends PresenterBase {

	public interface HelpFace {
		public void getHelpBean(HelpBean result);
	}

	private HelpFace helpFace;

	public HelpP(HelpFace helpFace, FragmentActivity activity) {
		this.helpFace = helpFace;
		setActivity(activity);
	}

	public void getHelpData() {
		NetworkUtils.getNetworkUtils().fhb_service_control(new HttpBack<HelpBean>() {
			@Override
			public void onSuccess(HelpBean result) {
				super.onSuccess(result);
				helpFace.getHelpBean(result);
			}
		});
	}
}
