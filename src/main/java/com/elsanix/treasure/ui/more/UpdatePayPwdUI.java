/*
 * Payment-password screen that acts as the view for UpdatePayPwdP. It creates the presenter in
 * setControlBasis, forwards code-button and submit taps to getcode and submit, and answers the
 * presenter's getters from its fields. Passwords are trimmed before they are returned, while the
 * code is returned as typed.
 */
package com.elsanix.treasure.ui.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 修改支付密码
 */
@ContentView(R.layout.updatepwd)
public class UpdatePayPwdUI extends BaseUI implements
		UpdatePayPwdP.UpdatePayPwdFace {
	private UpdatePayPwdP updatePayPwdP;

	@ViewInject(R.id.btn_updatePayPwdP_code)
	private Button btn_updatePayPwdP_code;

	@ViewInject(R.id.tv_updatePay_submit)
	private TextView tv_updatePay_submit;

	@ViewInject(R.id.et_updatePay_code)
	private EditText et_updatePay_code;

	@ViewInject(R.id.et_oldPay_pwd)
	private EditText et_oldPay_pwd;

	@ViewInject(R.id.et_newPay_pwd)
	private EditText et_newPay_pwd;

	@ViewInject(R.id.et_newPay_pwd2)
	private EditText et_newPay_pwd2;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改支付密码");
		updatePayPwdP = new UpdatePayPwdP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@Override
	public String getPhone() {
		// The phone is not typed on this screen; it comes from the cached user bean, so this
		// getter depends on application holding a user bean.
		return application.getUserBean().getPhone();
	}

	@OnClick(R.id.btn_updatePayPwdP_code)
	public void getChangeCode(View view) {
		updatePayPwdP.getcode();
	}

	@Override
	public String getCode() {
		return et_updatePay_code.getText().toString();
	}

	@Override
	public String getOldPassword() {
		return et_oldPay_pwd.getText().toString().trim();
	}

	@Override
	public String getNewPassword() {

		return et_newPay_pwd.getText().toString().trim();

	}
	@Override
	public String getQuerenPassword() {

		return et_newPay_pwd2.getText().toString().trim();
	}

	@Override
	public Button getBtn() {
		// The presenter passes this button to HandlerCode after a code request succeeds.
		return btn_updatePayPwdP_code;
	}

	@OnClick(R.id.tv_updatePay_submit)
	private void tv_updatePay_submit(View v) {
		updatePayPwdP.submit();
	}
}
