/*
 * Validates the new password pair and submits it with the carried code and phone through
 * NetworkUtils.forget_validcode. On success, if the user held in application has the same phone,
 * that user's stored password becomes the 32-character MD5 of the new one, the session id is
 * reattached and the bean is saved back. The screen then closes either way.
 */
package com.elsanix.treasure.ui.login;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class ForgetPwd2UIP extends PresenterBase{
	
	public interface ForgetPwd2{
		String getPwd();
		String getPwd2();
		String getForgetCode();
		String getForgetPhone();
	}

	private ForgetPwd2 forgetPwd2;

	public ForgetPwd2UIP(ForgetPwd2 forgetPwd2, FragmentActivity activity) {
		this.forgetPwd2 = forgetPwd2;
		setActivity(activity);
	}
	
	public void getNewPwd(){
		// The order is empty password, then the letter and digit mix, then an empty confirmation,
		// then a mismatch. Only the first field goes through isPwd; the equality check covers the
		// second.
		if(TextUtils.isEmpty(forgetPwd2.getPwd())){
			makeText("请输入密码");
		}else if(!isPwd(forgetPwd2.getPwd())){
			makeText("密码请设置为数字和字母组合");
		}else if(TextUtils.isEmpty(forgetPwd2.getPwd2())){
			makeText("请再输入一遍密码");
		}else if(!forgetPwd2.getPwd().equals(forgetPwd2.getPwd2())){
			makeText("两次输入的密码不同");
		}else{
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().forget_validcode(
					forgetPwd2.getForgetCode(),forgetPwd2.getForgetPhone(),forgetPwd2.getPwd(),
					new HttpBack<String>() {

						@Override
						public void onSuccess(String t) {
							UserBean userBean = application
									.getUserBean();
							// 只改同一用户的密码（MD5，与修改密码比对的形式一致），登录状态不变
							if (userBean != null && forgetPwd2.getForgetPhone().equals(userBean.getPhone())) {
								userBean.setPassword(MDJiaMi.get32MD5Str(forgetPwd2.getPwd()));
								// Copies application's current session id onto the bean before it
								// is stored again.
								userBean.setSessionid(application.getSessionid());
								application.setUserBean(userBean);
							}
							getActivity().finish();
							makeText("设置成功");	
						}

						
					}
							);
		}
	}
	
	/**
	 * 是否是数字和字母组合
	 * @param newPwd1
	 * @return
	 */
	public boolean isPwd(String newPwd1){
		// Scans every character and returns true only if at least one digit and at least one
		// letter appear; other characters are allowed. For example "abc123" and "a1!" pass, while
		// "abcdef" and "123456" fail. Character.isLetter also accepts non-Latin letters, so "密1"
		// passes.
		char[] charNumber = newPwd1.toCharArray();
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
