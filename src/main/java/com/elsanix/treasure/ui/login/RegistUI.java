/*
 * The registration form. It exposes the nickname, recommender, phone, code and two password
 * fields, plus the send-code button, to RegistP through the RegistFace methods. The code button
 * and the submit click delegate to the presenter, which is created in setControlBasis.
 */
package com.elsanix.treasure.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.regist)
public class RegistUI extends BaseUI implements RegistP.RegistFace {
	@ViewInject(R.id.et_regist_nicheng)
	private EditText et_regist_nicheng;//输入昵称
	@ViewInject(R.id.et_regist_recom)
	private EditText et_regist_recom;//输入推荐人
	@ViewInject(R.id.et_regist_phone)
	private EditText et_regist_phone;//输入手机号
	@ViewInject(R.id.et_regist_pwd)
	private EditText et_regist_pwd;//输入密码
	@ViewInject(R.id.et_regist_pwd2)
	private EditText et_regist_pwd2;//再输入一次密码
	@ViewInject(R.id.et_regist_code)
	private EditText et_regist_code;//输入验证码
	@ViewInject(R.id.btn_regist_code)
	private Button btn_regist_code;//发送验证码
	
	private RegistP presenter;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("注册");
		
		presenter = new RegistP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		
	}

	/**
	 * 发送验证码
	 * @param v
	 */
	@OnClick(R.id.btn_regist_code)
	private void codeOnClick(View v){
		presenter.getregistercode();
	}
	
	/**
	 * 注册
	 * @param v
	 */
	@OnClick(R.id.tv_regist_ok)
	private void submitOnClick(View v){
		presenter.register();
	}
	
	@Override
	public String getNiCheng() {
		// Every text getter trims, so surrounding spaces never reach validation or the request,
		// and a field of only spaces counts as empty.
		return et_regist_nicheng.getText().toString().trim();
	}

	@Override
	public String getRecom() {
		return et_regist_recom.getText().toString().trim();
	}

	@Override
	public String getPhone() {
		return et_regist_phone.getText().toString().trim();
	}

	@Override
	public String getCode() {
		return et_regist_code.getText().toString().trim();
	}

	@Override
	public Button getBtn() {
		return btn_regist_code;
	}

	@Override
	public String getPwd() {
		return et_regist_pwd.getText().toString().trim();
	}

	@Override
	public String getPwd2() {
		return et_regist_pwd2.getText().toString().trim();
	}

}
