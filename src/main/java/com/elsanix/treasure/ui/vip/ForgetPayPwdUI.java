/*
 * Forgotten pay password screen that serves as ForgetPayPwdP's view. Its getters return the
 * current text of the phone, code and two password fields. Its two buttons hand off to the
 * presenter, either to request a code or to submit the change.
 */
package com.elsanix.treasure.ui.vip;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

// 忘记支付密码

@ContentView(R.layout.forget_pay_pwd)
public class ForgetPayPwdUI extends BaseUI implements ForgetPayPwdP.ForgetPayPwdFace {
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.btn_forget_pay_pwd_next)
	private Button btn_forget_pay_pwd_next;
	@ViewInject(R.id.btn_forget_pay_code)
	private Button btn_forget_pay_code;

	@ViewInject(R.id.et_forget_pay_new_pwd)
	private EditText et_forget_pay_new_pwd;
	@ViewInject(R.id.et_forget_pay_new_pwd2)
	private EditText et_forget_pay_new_pwd2;
	@ViewInject(R.id.et_forget_pay_code)
	private EditText et_forget_pay_code;

	@ViewInject(R.id.et_pay_phone)
	private EditText et_forget_pay_phone;

	ForgetPayPwdP forgetPayPwdP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("找回支付密码");
		// The presenter is built here, before any click handler can call it, with this screen as
		// its ForgetPayPwdFace.
		forgetPayPwdP = new ForgetPayPwdP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@OnClick(R.id.btn_forget_pay_code)
	private void sendOnClick(View v) {
		forgetPayPwdP.getForgetPayPwdCode();
	}

	@Override
	public String getPhone() {
		// Each getter reads its field afresh, so the presenter always validates what is on screen
		// at the moment of the click.
		return et_forget_pay_phone.getText().toString();
	}

	@Override
	public Button getBtn() {
		// Returned so the presenter can hand the send button to HandlerCode after a code is
		// requested.
		return btn_forget_pay_code;
	}

	@Override
	public String getNewPwd() {
		return et_forget_pay_new_pwd.getText().toString();
	}

	@Override
	public String getNewPwd2() {
		return et_forget_pay_new_pwd2.getText().toString();
	}

	@OnClick(R.id.btn_forget_pay_pwd_next)
	public void toQueRen(View v) {
		forgetPayPwdP.updatePayPwd();
	}

	@Override
	public String getcode() {
		return et_forget_pay_code.getText().toString();
	}
}
