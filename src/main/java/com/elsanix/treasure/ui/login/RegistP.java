/*
 * Presenter for registration. getregistercode validates the nickname and phone and requests a code
 * with type "2". On success it passes the view's send button to HandlerCode. register validates
 * every field, sends them to NetworkUtils.register, stores the returned UserBean in application
 * and opens TabUI.
 */
package com.elsanix.treasure.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.utils.HandlerCode;
import com.elsanix.treasure.utils.NetworkUtils;
import com.elsanix.treasure.utils.PhoneUtils;

public class RegistP extends PresenterBase{
	
	public interface RegistFace {
		String getNiCheng();
		String getRecom();
		String getPhone();
		String getCode();
		String getPwd();
		String getPwd2();
		Button getBtn();
		
	}
	
	private RegistFace face;

	public RegistP(RegistFace face, FragmentActivity activity) {
		this.face = face;
		setActivity(activity);
	}
	/**
	 * 获取验证码
	 */
	public void getregistercode(){
		// There is no separate empty-phone check here; an empty phone goes straight to
		// PhoneUtils.isMobileNO.
		if (TextUtils.isEmpty(face.getNiCheng())) {
			makeText("请输入昵称");
		}
		else if (!PhoneUtils.isMobileNO(face.getPhone())) {
			makeText("请输入正确的手机号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().getcode(
					face.getPhone(), "2", new HttpBack<String>() {

						@Override
						public void onSuccess(String t) {
							HandlerCode.getHandlerUtils().handleCode(face.getBtn(), 60, 0, 0, 0xff6fc3e7, 0xff999999);
						}
					});
		}
	}
	
	/**
	 * 注册
	 * 
	 */
	public void register(){
		// Order: nickname, non-empty phone, code format, non-empty password, letter and digit mix,
		// then checkPwd comparing both entries. Unlike getregistercode, this does not recheck the
		// phone format. The recommender field is never validated and is sent as is, possibly
		// empty.
		if (TextUtils.isEmpty(face.getNiCheng())) {
			makeText("请输入昵称");
		} else if (TextUtils.isEmpty(face.getPhone())) {
			makeText("请输入手机号");
		} else if (!LoginUtils.getLoginUtils().checkCode(face.getCode())) {
			makeText("请输入正确的验证码");
		} else if (TextUtils.isEmpty(face.getPwd())) {
			makeText("请输入密码");
		}else if(!isPwd(face.getPwd())){
			makeText("密码请设置为数字和字母组合");
		} else if (!LoginUtils.getLoginUtils().checkPwd(face.getPwd(), face.getPwd2())) {
			makeText("两次密码不符，请再次输入");
		} 
		else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			// The arguments go in the order recommender, phone, password, code, nickname, and must
			// stay aligned with NetworkUtils.register's parameters.
			NetworkUtils.getNetworkUtils().register(
					face.getRecom(),
					face.getPhone(),
					face.getPwd(),
					face.getCode(),
					face.getNiCheng(),
					new HttpBack<UserBean>() {

						@Override
						public void onSuccess(UserBean t) {
							application.setUserBean(t);
							getActivity().startActivity(new Intent(getActivity(), TabUI.class));
							// Only this screen is finished; a LoginUI that opened it stays below
							// TabUI in the stack.
							getActivity().finish();
							makeText("登录成功");
						}
					});
		}
	}
		
	/**
	 * 是否是数字和字母组合
	 * @param pwd1
	 * @return
	 */
	public boolean isPwd(String pwd1){
		// Same rule as ForgetPwd2UIP.isPwd: true only with at least one digit and one letter, so
		// "pass12" passes and "123456" fails.
		char[] charNumber = pwd1.toCharArray();
		boolean isNum = false; 
		boolean isStr = false;
		for (int i = 0; i < charNumber.length; i++) {
			if(Character.isDigit(charNumber[i])){
				isNum = true;
			}
			if(Character.isLetter(charNumber[i])){
				isStr = true;
			}
		}
		return isNum&&isStr;
	}
	

}
