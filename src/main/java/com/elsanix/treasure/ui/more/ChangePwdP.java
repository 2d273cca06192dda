package com.elsanix.treasure.ui.more;

import android.content.Intent;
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
 * Drives the password change. getcode requests a verification code for the logged-in user's phone
 * and starts a countdown on the code button. submit checks the form in a fixed order, shows the
 * message for the first rule that fails, and only then sends the change. On success the stored
 * user's password hash is updated, so the next old-password check matches the new value.
 */
public class ChangePwdP extends PresenterBase {
	private ChangePwdFace changePwdFace;

	public interface ChangePwdFace {
		public String getPhone();

		public String getCode();

		public String getOldPassword();

		public String getNewPassword();

		public String getQuerenPassword();

		public Button getBtn();

	}

	public ChangePwdP(ChangePwdFace changePwdFace, FragmentActivity activity) {
		this.changePwdFace = changePwdFace;
		setActivity(activity);
	}

	public void getcode() {
		if (!PhoneUtils.isMobileNO(changePwdFace.getPhone())) {
			makeText("请输入正确的手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().getcode(changePwdFace.getPhone(), "4", new HttpBack<String>() {
				@Override
				public void onSuccess(String result) {
					// The code button is handed to HandlerCode only after the server accepts the
					// code request.
					HandlerCode.getHandlerUtils().handleCode(changePwdFace.getBtn(), 60, 0, 0, 0xff6fc3e7, 0xff999999);
				}
			});
		}
	}

	public void submit() {
		if (!LoginUtils.getLoginUtils().checkPhone(changePwdFace.getPhone())) {
			makeText("请输入正确的手机号");
		} else if (!LoginUtils.getLoginUtils().checkCode(changePwdFace.getCode())) {
			makeText("请输入正确的验证码");
		} else if (TextUtils.isEmpty(changePwdFace.getOldPassword())) {
			makeText("请输入您的旧密码");
		} else if (!MDJiaMi.get32MD5Str(changePwdFace.getOldPassword()).equals(application.getUserBean().getPassword())) {
			makeText("请输入正确的旧密码");
		} else if (TextUtils.isEmpty(changePwdFace.getNewPassword())) {
			makeText("请输入新密码");
		} else if (!isPwd(changePwdFace.getNewPassword())) {
			makeText("密码请设置为数字和字母组合");
		} else if (TextUtils.isEmpty(changePwdFace.getQuerenPassword())) {
			makeText("请再次输入新的密码");
		} else if (!LoginUtils.getLoginUtils().checkPwd(changePwdFace.getNewPassword(), changePwdFace.getQuerenPassword())) {
			makeText("两次输入的密码不一致");
		} else if (LoginUtils.getLoginUtils().checkPwd(changePwdFace.getOldPassword(), changePwdFace.getNewPassword())) {
			makeText("新密码和旧密码不能是一样的");
		} else {
			NetworkUtils.getNetworkUtils().edit_password(changePwdFace.getOldPassword(), changePwdFace.getNewPassword(),
					changePwdFace.getPhone(), changePwdFace.getCode(), new HttpBack<String>() {
						@Override
						public void onSuccess(String result) {
							super.onSuccess(result);
							// Both the raw new password and its hash are saved to the application,
							// which keeps the local old-password check in step with the server.
							application.setNewPwd(changePwdFace.getNewPassword());
							UserBean userBean = application.getUserBean();
							userBean.setPassword(MDJiaMi.get32MD5Str(changePwdFace.getNewPassword()));
							application.setUserBean(userBean);
							makeText("修改密码成功");
							// The activity finishes and then starts MoreSetUI, returning the user
							// to the security settings screen.
							getActivity().finish();
							getActivity().startActivity(new Intent(getActivity(), MoreSetUI.class));
						}
					});
		}
	}

	/**
	 * Returns true only when the string holds at least one digit and at least one letter; for
	 * example, "abc123" gives true and "abcdef" gives false. Character.isLetter also counts
	 * non-Latin letters, and all other characters are ignored.
	 */
	public boolean isPwd(String pwd) {
		boolean digital = false;// 数字
		boolean letter = false;// 字母
		for (int i = 0; i < pwd.length(); i++) {
			if (Character.isDigit(pwd.charAt(i))) {
				digital = true;
			}
			if (Character.isLetter(pwd.charAt(i))) {
				letter = true;
			}
		}
		if (digital && letter) {
			return true;
		} else {
			return false;
		}
	}
}
