/*
 * Submits a withdrawal with the balance amount, bank id and bank name read back from the screen,
 * plus the pay password. A progress dialog is shown first. On success it opens SubmitAudit and
 * finishes the current Activity, so going back from the audit screen does not return to the form.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class WithdrawalsP extends PresenterBase {
	private Withdrawalsface face;
	String name,bank;
	public WithdrawalsP(Withdrawalsface face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}

	public void tixian(String paypassword) {

		Utils.getUtils().showProgressDialog(getActivity(), null);
		// All three getters are called when tixian runs, so the screen's fields must be filled
		// before the password step.
		NetworkUtils.getNetworkUtils().tixian(face.getYuEWith(),face.getBankid(),face.getBankName(), paypassword, new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				//跳转到提交审核页面
				Intent intent = new Intent(getActivity(),SubmitAudit.class);
				getActivity().startActivity(intent);
				getActivity().finish();
				
			}
		});
		
	}

	public interface Withdrawalsface {
		public String getYuEWith();
		public String getBankid();
		String getBankName();
	}
}
