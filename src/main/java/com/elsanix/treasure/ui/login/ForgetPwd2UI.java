/*
 * Second recovery step: it holds two new-password fields and exposes them to ForgetPwd2UIP,
 * together with the code and phone carried in from ForgetPwd1UI's intent extras. The submit click
 * hands all four to the presenter.
 */
package com.elsanix.treasure.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.forget_pwd2)
public class ForgetPwd2UI extends BaseUI implements ForgetPwd2UIP.ForgetPwd2{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.et_forget_new_pwd)
	private EditText newPwd1;
	@ViewInject(R.id.et_forget_new_pwd2)
	private EditText newPwd2;
	ForgetPwd2UIP forgetPwd2UIP;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("找回密码");
		
		forgetPwd2UIP = new ForgetPwd2UIP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		
	}

	@OnClick(R.id.btn_forget_submit)
	private void sendOnClick(View v) {
		forgetPwd2UIP.getNewPwd();
	}

	@Override
	public String getPwd() {
		// Both password getters trim, so "abc1 " and "abc1" are compared and submitted as the same
		// password.
		return newPwd1.getText().toString().trim();
	}

	@Override
	public String getPwd2() {
		return newPwd2.getText().toString().trim();
	}

	@Override
	public String getForgetCode() {
		// Returns null if the activity was started without this extra; in the shown code only
		// ForgetPwd1UI starts it, and it sets both extras.
		return getIntent().getStringExtra("forget_code");
	}

	@Override
	public String getForgetPhone() {
		return getIntent().getStringExtra("forget_phone");
	}
}
