/*
 * Sends the value from getShouShiPwd to the fhb_service_shoushipassword endpoint. Once that
 * succeeds, it shows a toast and closes the calling activity.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.beans.TrueNameBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class GetTrueP extends PresenterBase {

	private GetTrueface getTrueface;
	private TrueNameBean trueNameBean;

	public GetTrueP(GetTrueface getTrueface, FragmentActivity activity) {
		this.getTrueface = getTrueface;
		setActivity(activity);
	}

	public interface GetTrueface {
		String getShouShiPwd();
	}

	/**
	 * The activity is closed only inside onSuccess; this method itself returns as soon as the
	 * request is started.
	 */
	public void getTruePwdResult() {
		NetworkUtils.getNetworkUtils().fhb_service_shoushipassword(getTrueface.getShouShiPwd(), new HttpBack<String>() {
			@Override
			public void onSuccess(String str) {
				super.onSuccess(str);
				makeText("设置成功");
				getActivity().finish();
			}
		});
	}
}
