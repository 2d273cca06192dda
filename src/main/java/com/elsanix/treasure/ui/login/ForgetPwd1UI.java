/*
 * First step of password recovery: the user enters a phone number and a verification code. Code
 * requests go to ForgetPwd1UIP, which reads the phone and the send button back through the
 * ForgetPwd methods this screen implements. A valid next click passes both values to ForgetPwd2UI
 * as intent extras and closes this screen.
 */
package com.elsanix.treasure.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.utils.PhoneUtils;

@ContentView(R.layout.forget_pwd1)
public class ForgetPwd1UI extends BaseUI implements ForgetPwd1UIP.ForgetPwd{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.btn_forget_pwd1_next)
	private Button btn_forget_pwd1_next;//下一步
	@ViewInject(R.id.btn_send_mesage)
	private Button btn_send_mesage;//发送验证码
	@ViewInject(R.id.et_forget_code)
	private EditText et_forget_code;//输入验证码
	@ViewInject(R.id.et_forget_phone)
	private EditText et_forget_phone;//输入手机号
	
	/**
	 * Assigned only in setControlBasis, so sendOnClick relies on that having run first.
	 */
	ForgetPwd1UIP forgetPwd1UIP;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("找回密码");
		
		forgetPwd1UIP = new ForgetPwd1UIP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		
	}

	@OnClick(R.id.btn_forget_pwd1_next)
	private void nextOnClick(View v){
		// Checks stop at the first failure, so each click shows one prompt, in this order: empty
		// phone, malformed phone, empty code, then a code rejected by LoginUtils.checkCode. The
		// code is not checked against the server here; it is carried to the next screen, which
		// submits it.
		if (TextUtils.isEmpty(et_forget_phone.getText())) {
			makeText("请输入手机号");
		} else if (!PhoneUtils.isMobileNO(et_forget_phone.getText().toString())) {
			makeText("请输入正确的手机号");
		} else if (TextUtils.isEmpty(et_forget_code.getText())) {
			makeText("请输入验证码");
		} else if (!LoginUtils.getLoginUtils().checkCode(et_forget_code.getText().toString())) {
			makeText("请输入正确的验证码");
		} else {
			Intent intent = new Intent(getActivity(), ForgetPwd2UI.class);
			// These extra keys must match the ones read in ForgetPwd2UI.getForgetCode and
			// getForgetPhone.
			intent.putExtra("forget_code", et_forget_code.getText().toString());
			intent.putExtra("forget_phone", et_forget_phone.getText().toString());
			startActivity(intent);
			// Finishing here means back from ForgetPwd2UI does not return to this step.
			finish();
		}
	}
	
	@OnClick(R.id.btn_send_mesage)
	private void sendOnClick(View v) {
		forgetPwd1UIP.getcode();
	}

	@Override
	public String getPhone() {
		return et_forget_phone.getText().toString();
	}

	@Override
	public Button getBtn() {
		return btn_send_mesage;
	}
	
}
