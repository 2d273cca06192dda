/*
 * Drives the login screen. It validates the phone and password from LoginFace and calls
 * NetworkUtils.login. On success it stores the returned UserBean in application, opens TabUI and
 * registers the phone as the JPush alias. It also launches the forgot-password flow.
 */
package com.elsanix.treasure.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.utils.NetworkUtils;
import com.elsanix.treasure.utils.PhoneUtils;

import java.util.Set;

public class LoginP extends PresenterBase{
	
	public interface LoginFace {
		String getLoginPhone();
		String getLoginPwd();
	}

	private LoginFace loginFace;
	
	public LoginP(LoginFace loginFace, FragmentActivity activity) {
		this.loginFace = loginFace;
		setActivity(activity);
	}
	
	public void getLoginbind(){
		if (TextUtils.isEmpty(loginFace.getLoginPhone())) {
			makeText("请输入用户名/手机号");
		} else if(!PhoneUtils.isMobileNO(loginFace.getLoginPhone())){
			makeText("请输入正确的手机号");
		} else if (TextUtils.isEmpty(loginFace.getLoginPwd())) {
			makeText("请输入您的密码");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().login(
					loginFace.getLoginPhone(),
					loginFace.getLoginPwd(), new HttpBack<UserBean>() {

						@Override
						public void onSuccess(UserBean t) {
							application.setUserBean(t);
							// These setters copy fields from t onto whatever
							// application.getUserBean returns after setUserBean.
							application.getUserBean().setZhifu_password(t.getZhifu_password());
							System.out.println("---?"+t.getCardno());
							System.out.println("---!"+t.getTrue_name());
							application.getUserBean().setSh_name(t.getSh_name());
							application.getUserBean().setCardno(t.getCardno());
							UserBean userBean = new UserBean();
							userBean.setTrue_name(t.getTrue_name());
							System.out.println("---->>>"+userBean.getTrue_name());
							getActivity().startActivity(new Intent(getActivity(), TabUI.class));
							// The alias is the phone as typed at login, read again here; the
							// result code is only logged.
							JPushInterface.setAlias(getActivity(), loginFace.getLoginPhone(), new TagAliasCallback() {

						        @Override
						        public void gotResult(int responseCode, String s, Set<String> set) {
						        	Log.i("alais", responseCode + "===============================");
						        }
						    });
							makeText("登录成功");
						}
					});
		}
	}
	
	/**
	 * 忘记密码
	 */
	public void getForgetbind(){
		// The login screen is not finished, so back from ForgetPwd1UI returns here.
		Intent intent=new Intent(getActivity(), ForgetPwd1UI.class);
		getActivity().startActivity(intent);
	}

	
}
