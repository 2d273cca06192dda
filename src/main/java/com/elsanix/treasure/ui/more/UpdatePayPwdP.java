/*
 * Presenter for changing the payment password: getcode checks the phone and requests a
 * verification code, and submit checks every field before sending the change. All input comes from
 * the UpdatePayPwdFace view and is read fresh on each call, so the view's fields must be filled
 * before either method runs. On success the cached user bean in application is updated and the
 * activity is closed.
 */
package com.elsanix.treasure.ui.more;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.HandlerCode;
import com.elsanix.treasure.utils.NetworkUtils;
import com.elsanix.treasure.utils.PhoneUtils;

/**
 * 修改支付密码
 */
public class UpdatePayPwdP extends PresenterBase {
	private UpdatePayPwdFace updatePayPwdFace;

	public UpdatePayPwdP(UpdatePayPwdFace updatePayPwdFace,
			FragmentActivity activity) {
		this.updatePayPwdFace = updatePayPwdFace;
		this.setActivity(activity);
	}

	public void getcode() {
		if (!LoginUtils.getLoginUtils().checkPhone(updatePayPwdFace.getPhone())) {
			makeText("请输入正确的手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			// Only on success is the view's code button handed to HandlerCode.handleCode; nothing
			// here reacts to a failed request.
			NetworkUtils.getNetworkUtils().getcode(updatePayPwdFace.getPhone(),"5",
					new HttpBack<String>() {
						@Override
						public void onSuccess(String result) {
							HandlerCode.getHandlerUtils().handleCode(
									updatePayPwdFace.getBtn(), 60, 0, 0,
									0xFF6FC3E7, 0xFF999999);
						}
					});
		}
	}

	/**
	 * Checks run top to bottom and stop at the first failure, which shows one toast and sends
	 * nothing; for example, an empty old password is reported even if the two new passwords also
	 * differ.
	 */
	public void submit() {
		if (!PhoneUtils.isMobileNO(updatePayPwdFace.getPhone())) {
			makeText("请输入正确的手机号");
		} else if (!LoginUtils.getLoginUtils().checkCode(
				updatePayPwdFace.getCode())) {
			makeText("请输入正确的验证码");
		} else if (TextUtils.isEmpty(updatePayPwdFace.getOldPassword())) {
			makeText("请输入您的旧密码");
		} else if (TextUtils.isEmpty(updatePayPwdFace.getNewPassword())) {
			makeText("请输入要修改的密码");
		} else if (TextUtils.isEmpty(updatePayPwdFace.getQuerenPassword())) {
			makeText("请再次输入要修改的密码");
		} else if (!LoginUtils.getLoginUtils().checkCode(
				updatePayPwdFace.getNewPassword())) {
			makeText("您输入的密码不能少于6位");
		} else if (!LoginUtils.getLoginUtils().checkPwd(
				updatePayPwdFace.getNewPassword(),
				updatePayPwdFace.getQuerenPassword())) {
			makeText("两次输入的密码不一致");
		} else if (LoginUtils.getLoginUtils().checkPwd(
				updatePayPwdFace.getOldPassword(),
				updatePayPwdFace.getNewPassword())) {
			makeText("新密码和旧密码不能相同");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils
					.getNetworkUtils()
					.update_zhifu_password(updatePayPwdFace.getOldPassword(),
							updatePayPwdFace.getNewPassword(),
							updatePayPwdFace.getPhone(),
							updatePayPwdFace.getCode(),
							new HttpBack<String>() {
								@Override
								public void onSuccess(String result) {
									super.onSuccess(result);
									// The cached user bean gets the MDJiaMi.get32MD5Str value of
									// the new password, which keeps local state in step without
									// fetching the user again.
									UserBean ub = application.getUserBean();
									ub.setZhifu_password(MDJiaMi.get32MD5Str(updatePayPwdFace
											.getNewPassword()));
									application.setUserBean(ub);
									makeText("修改支付密码成功");
									getActivity().finish();
								}
							});
		}
	}

	public interface UpdatePayPwdFace {
		public String getPhone();

		public String getOldPassword();

		public String getNewPassword();

		public String getQuerenPassword();

		public String getCode();

		public Button getBtn();
	}
}
