/*
 * Collects the verification code and the payment password twice, and forwards them to SetPayPwdP.
 * The screen checks the code, that a password was typed, and the password via LoginUtils, in that
 * order; only then does the presenter compare the two entries and send them. The SetPayPwdFace
 * getters hand the presenter the current field text and the code button.
 */
package com.elsanix.treasure.ui.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 支付密码界面
 * 
 */
@ContentView(R.layout.setpaypwd)
public class SetPayPwdUI extends BaseUI implements
		SetPayPwdP.SetPayPwdFace {
	@ViewInject(R.id.et_set_code)
	private EditText et_set_code; // 验证码
	@ViewInject(R.id.btn_set_code)
	private Button btn_set_code; // 获取验证码
	@ViewInject(R.id.et_pay_pwd)
	private EditText et_pay_pwd; // 支付密码
	@ViewInject(R.id.et_pay_pwd2)
	private EditText et_pay_pwd2; // 再次输入支付密码
	@ViewInject(R.id.et_set_submit)
	private TextView et_set_submit; // 完成
	@ViewInject(R.id.back)
	private ImageView back; // 回退键

	private SetPayPwdP setPayPwdP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("设置支付密码");

		setPayPwdP = new SetPayPwdP(this, getActivity());
	}

	@Override
	protected void prepareData() {
	}

	// 获取验证码
	@OnClick({ R.id.btn_set_code })
	private void getSetCode(View view) {
		setPayPwdP.getcode();
	}

	// 完成按钮
	@OnClick({ R.id.et_set_submit })
	public void finishSet(View view) {
		// Only the first failing check shows a toast, so an invalid code hides any password
		// problem.
		if (!LoginUtils.getLoginUtils().checkCode(
				et_set_code.getText().toString())) {
			makeText("请输入正确的验证码");
		} else if (TextUtils.isEmpty(et_pay_pwd.getText().toString())) {
			makeText("请输入支付密码");
		} else if (!LoginUtils.getLoginUtils().checkPwd(
				et_pay_pwd.getText().toString())) {
			makeText("请您输入6位的支付密码");
		}  else {
			// The second password field is not checked here; the presenter's comparison covers it.
			setPayPwdP.getSetPayPwdData();
		}
	}

	
	@Override
	public String getZhifu_password() {
		return et_pay_pwd.getText().toString();
	}

	/**
	 * The phone comes from the logged-in user bean, not from a field, so the code always goes to
	 * the account's phone.
	 */
	public String getPhone() {
		return application.getUserBean().getPhone();
	}

	public String getCode() {
		return et_set_code.getText().toString();
	}

	public Button getBtn() {
		return btn_set_code;
	}

	@Override
	public String getZhifu_password2() {
		return et_pay_pwd2.getText().toString();
	}

}
