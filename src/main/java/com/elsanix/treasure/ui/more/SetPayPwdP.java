/*
 * Drives the set-payment-password screen in two steps: getcode requests a verification code for
 * the user's phone and hands the code button to HandlerCode, and getSetPayPwdData sends the new
 * password with that code. Every input is read through SetPayPwdFace at call time, so the screen
 * must be filled before each call. On success the user bean held by application is updated and the
 * activity is closed.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.HandlerCode;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 设置支付密码
 * 
 */
public class SetPayPwdP extends PresenterBase {

	public interface SetPayPwdFace {

		public String getPhone();

		public String getCode();

		public Button getBtn();

		public String getZhifu_password();
		
		public String getZhifu_password2();

	}

	private SetPayPwdFace setPayPwdFace;

	public SetPayPwdP(SetPayPwdFace setPayPwdFace, FragmentActivity activity) {
		this.setPayPwdFace = setPayPwdFace;
		setActivity(activity);
	}

	// 获取验证码
	public void getcode() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// The "6" is the code type sent with this request; HandlerCode is only started once the
		// server answers with success.
		NetworkUtils.getNetworkUtils().getcode(setPayPwdFace.getPhone(), "6",
				new HttpBack<String>() {
					@Override
					public void onSuccess(String result) {

						HandlerCode.getHandlerUtils().handleCode(
								setPayPwdFace.getBtn(), 60, 0, 0, 0xff6fc3e7,
								0xff999999);

					}
				});
	}

	// 确定按钮相关逻辑
	public void getSetPayPwdData() {
		
		
		// When LoginUtils.checkPwd rejects the two entries, only the toast is shown and no request
		// goes out.
		if(!LoginUtils.getLoginUtils().checkPwd(setPayPwdFace.getZhifu_password(), setPayPwdFace.getZhifu_password2())){
			makeText("请保持两次密码一致");
		}else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().set_zhifu_password(
					setPayPwdFace.getZhifu_password(), setPayPwdFace.getPhone(),
					setPayPwdFace.getCode(), new HttpBack<String>() {
						@Override
						public void onSuccess(String result) {
							super.onSuccess(result);
							UserBean ub = application.getUserBean();
							// The user bean keeps the string MDJiaMi.get32MD5Str returns for the
							// password, not the typed text, and is written back to application so
							// later readers see the change.
							ub.setZhifu_password(MDJiaMi.get32MD5Str(setPayPwdFace.getZhifu_password()));
							application.setUserBean(ub);
							makeText("设置支付密码成功");

							// Finishing returns to the previous screen once the toast is queued.
							getActivity().finish();

						}

					});
		}
	}

	/**
	 * True only for a non-null string of at least six characters: "12345" gives false, "123456"
	 * gives true.
	 */
	public boolean checkpwd(String pwd) {
		if (pwd != null && pwd.length() >= 6) {
			return true;
		}
		return false;
	}
}
