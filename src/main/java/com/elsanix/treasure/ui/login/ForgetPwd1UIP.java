/*
 * Requests a password-recovery verification code for the phone the ForgetPwd view returns, after
 * repeating the screen's empty and format checks. On success it passes the view's send button to
 * HandlerCode.handleCode. The request type argument is "1" here, while RegistP passes "2" for
 * registration.
 */
package com.elsanix.treasure.ui.login;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.HandlerCode;
import com.elsanix.treasure.utils.NetworkUtils;
import com.elsanix.treasure.utils.PhoneUtils;

public class ForgetPwd1UIP extends PresenterBase{
	
	public interface ForgetPwd{
		String getPhone();
		Button getBtn();
	}
	
	private ForgetPwd forgetPwd;
	
	public ForgetPwd1UIP(ForgetPwd forgetPwd, FragmentActivity activity) {
		this.forgetPwd = forgetPwd;
		setActivity(activity);
	}
	
	/**
	 * 发验证码
	 */
	public void getcode(){
		// getPhone is read again at each step, so the value sent is the field's text at the moment
		// of the request.
		if(TextUtils.isEmpty(forgetPwd.getPhone())){
			makeText("请输入手机号");
		} else if (!PhoneUtils.isMobileNO(forgetPwd.getPhone())) {
			makeText("请输入正确的手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().getcode(
					forgetPwd.getPhone(), "1", new HttpBack<String>() {

						@Override
						public void onSuccess(String t) {
							// getBtn is called when the response arrives, not when the request is
							// made.
							HandlerCode.getHandlerUtils().handleCode(forgetPwd.getBtn(), 60, 0, 0, 0xff6fc3e7, 0xff999999);
						}
					});
		}
	}
}
