/*
 * Presenter behind the forgotten pay password screen. It reads all input through ForgetPayPwdFace
 * and checks it locally, showing a toast for the first check that fails; only valid input reaches
 * NetworkUtils. getForgetPayPwdCode requests a code for the phone and hands the send button to
 * HandlerCode. updatePayPwd submits the phone, code and new password, then updates the cached user
 * and closes the activity.
 */
package com.elsanix.treasure.ui.vip;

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

public class ForgetPayPwdP extends PresenterBase {

	private ForgetPayPwdFace forgetPayPwdFace;

	public ForgetPayPwdP(ForgetPayPwdFace forgetPayPwdFace, FragmentActivity activity) {
		this.forgetPayPwdFace = forgetPayPwdFace;
		setActivity(activity);
	}

	// 获取验证码
	public void getForgetPayPwdCode() {

		if (TextUtils.isEmpty(forgetPayPwdFace.getPhone())) {
			makeText("请输入手机号");
		} else if (!LoginUtils.getLoginUtils().checkPhone(forgetPayPwdFace.getPhone())) {
			makeText("请输入正确的手机号");
		} else if (!forgetPayPwdFace.getPhone().equals(application.getUserBean().getPhone())) {
			makeText("请输入您的正确手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().getcode(forgetPayPwdFace.getPhone(), "7", new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					// HandlerCode is started only from onSuccess, after the code request has gone
					// through.
					HandlerCode.getHandlerUtils().handleCode(forgetPayPwdFace.getBtn(), 60, 0, 0, 0xff6fc3e7, 0xff999999);
				}
			});
		}
	}

	// 修改支付密码
	public void updatePayPwd() {
		// Checks run top to bottom and stop at the first failure: phone present, phone format,
		// phone matches the user, code present, code format, password format, password present,
		// then both entries equal.
		if (TextUtils.isEmpty(forgetPayPwdFace.getPhone())) {
			makeText("请输入手机号");
		}

		else if (!PhoneUtils.isMobileNO(forgetPayPwdFace.getPhone())) {
			makeText("请输入正确的手机号");
		} else if (!forgetPayPwdFace.getPhone().equals(application.getUserBean().getPhone())) {
			makeText("请输入您的手机号");
		} else if (TextUtils.isEmpty(forgetPayPwdFace.getcode())) {
			makeText("请输入验证码");
		} else if (!LoginUtils.getLoginUtils().checkCode(forgetPayPwdFace.getcode())) {
			makeText("请输入正确的验证码");
		} else if (!LoginUtils.getLoginUtils().checkPwd(forgetPayPwdFace.getNewPwd())) {
			makeText("支付密码为6位数字");
		} else if (TextUtils.isEmpty(forgetPayPwdFace.getNewPwd())) {
			makeText("请输入新支付密码");
		} else if (!forgetPayPwdFace.getNewPwd2().equals(forgetPayPwdFace.getNewPwd())) {
			makeText("两次输入密码不一致");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().forgetzhifupassword(forgetPayPwdFace.getPhone(), forgetPayPwdFace.getcode(), forgetPayPwdFace.getNewPwd(), new HttpBack<String>() {

				@Override
				public void onSuccess(String result) {
					super.onSuccess(result);
					makeText("修改支付密码成功");
					UserBean ub = application.getUserBean();
					// The cached bean gets MDJiaMi.get32MD5Str of the new password and is written
					// back through setUserBean, so later reads of the application's user see it.
					ub.setZhifu_password(MDJiaMi.get32MD5Str(forgetPayPwdFace.getNewPwd()));
					application.setUserBean(ub);
					getActivity().finish();
				}
			});
		}
	}

	public interface ForgetPayPwdFace {
		String getPhone();// 手机号

		Button getBtn();// 获取验证码按钮

		String getNewPwd();// 新支付密码

		String getNewPwd2();// 再次输入的新支付密码

		String getcode();// 验证码
	}

}
