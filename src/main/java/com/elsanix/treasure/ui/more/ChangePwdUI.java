/*
 * Form for changing the password. The edit texts and the code button are exposed to ChangePwdP
 * through the ChangePwdFace getters, and the two clicks call getcode and submit. The phone number
 * is not typed but taken from the stored UserBean.
 */
package com.elsanix.treasure.ui.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.login.LoginUI;

@ContentView(R.layout.change_pwd)
public class ChangePwdUI extends BaseUI implements ChangePwdP.ChangePwdFace {


	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.ed_oldPassword)
	private EditText ed_oldPassword;
	@ViewInject(R.id.ed_newPassword)
	private EditText ed_newPassword;
	@ViewInject(R.id.ed_querenPassword)
	private EditText ed_querenPassword;
	@ViewInject(R.id.tv_change_queren)
	private TextView tv_change_queren;
	@ViewInject(R.id.btn_change_code)
	private Button button;

	private ChangePwdP changePwdP;
	@ViewInject(R.id.et_change_code)
	private EditText et_change_code;
	@ViewInject(R.id.btn_change_code)
	private Button btn_change_code;

	@Override
	protected void back() {
			finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("密码修改");
		// Without a session id the screen sends the user to LoginUI and closes. changePwdP is
		// therefore created only for a logged-in user, and both click handlers rely on that field.
		if (TextUtils.isEmpty(application.getSessionid())) {
			startActivity(new Intent(this, LoginUI.class));
			finish();
		} else {
			changePwdP = new ChangePwdP(this, getActivity());
		}
	}

	@Override
	protected void prepareData() {
	}

	@Override
	public String getPhone() {
		// Reads the phone from the application's saved UserBean rather than from the form.
		return application.getUserBean().getPhone();
	}

	@OnClick(R.id.btn_change_code)
	public void getChangeCode(View view) {
		changePwdP.getcode();
	}

	@Override
	public String getCode() {
		return et_change_code.getText().toString();
	}

	@Override
	public String getOldPassword() {
		return ed_oldPassword.getText().toString();
	}

	@Override
	public String getNewPassword() {
		return ed_newPassword.getText().toString();
	}

	@Override
	public String getQuerenPassword() {
		return ed_querenPassword.getText().toString();
	}

	@Override
	public Button getBtn() {
		// Hands the code button to the presenter so it can run the countdown on it after a
		// successful code request.
		return btn_change_code;
	}

	@OnClick(R.id.tv_change_queren)
	private void confirm(View view) {
		changePwdP.submit();
		
	}
}
