/*
 * The login screen. On setup it restores the phone and password saved in the "saveUserNamePwd"
 * preferences when the remember box was last checked. A login click first updates that store
 * through remember, then hands validation and the request to LoginP. The register link and the
 * title-bar right item open RegistUI, and the forgot link goes through LoginP to ForgetPwd1UI.
 */
package com.elsanix.treasure.ui.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.TabUI;

@ContentView(R.layout.login)
public class LoginUI extends BaseUI implements LoginP.LoginFace {
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tv_login_land)
	private TextView tv_login_land;//登录按钮
	@ViewInject(R.id.check)
	private CheckBox check;//记住密码的控件
	@ViewInject(R.id.et_login_password)
	private EditText et_login_password;//登录时输入密码
	@ViewInject(R.id.et_login_phone)
	private EditText et_login_phone;//登录时输入手机号
	
	/**
	 * YES and NO are the only values written under the "isMemory" key.
	 */
	static String  YES="yes";
    static String NO="no";
	
    private SharedPreferences sp=null;
    private String FILE="saveUserNamePwd";
	
	private LoginP presenter;

	@Override
	protected void back() {
		// Back opens TabUI rather than finishing, so this activity stays in the stack.
		startActivity(new Intent(getActivity(), TabUI.class));
	}

	@Override
	protected void setControlBasis() {
		setTitle("登录");
		rightVisible("注册");
		
		presenter = new LoginP(this, getActivity());
		
		 //记住密码，把记住的密码和用户名赋值到相应的位置
	    sp=getSharedPreferences(FILE,MODE_PRIVATE);
	    
        String login_name=sp.getString("phone", "");
        String login_pwd=sp.getString("password", "");
        
        // The default NO means a first launch, with nothing saved, leaves both fields blank and
        // the box unchecked.
        if (YES.equals(sp.getString("isMemory", NO))) {
            check.setChecked(true);
            et_login_phone.setText(login_name);
            et_login_password.setText(login_pwd);
        }
        
	}

	@Override
	protected void prepareData() {
		
	}
    
	/**
	 * 登录
	 * @param v
	 */
    @OnClick(R.id.tv_login_land)
	private void loginOnclick(View v){
    	// remember runs before validation, so the typed phone and password are saved even if
    	// LoginP then rejects them or the login fails.
    	remember();
		presenter.getLoginbind();
	}
    
    /**
     * 跳转到注册页面
     * @param v
     */
    @OnClick({R.id.tv_regist, R.id.tv_right})
    private void registOnClick(View v){
    	Intent intent=new Intent(getActivity(), RegistUI.class);
    	startActivity(intent);
    }
    
    /**
     * 忘记密码
     * @param v
     */
    @OnClick(R.id.tv_forget)
    private void forgetOnClick(View v){
    	presenter.getForgetbind();
    }
	
	@Override
	public String getLoginPhone() {
		return et_login_phone.getText().toString();
	}
	
	@Override
	public String getLoginPwd() {
		return et_login_password.getText().toString();
	}
	
	 //记住密码                 
    public void remember(){
    	if (check.isChecked()) {
			// sp is normally set in setControlBasis; this lazy fetch covers a call made before
			// that.
			if (sp == null) {
				sp = getSharedPreferences(FILE, MODE_PRIVATE);
			}
			SharedPreferences.Editor edi = sp.edit();
			edi.putString("phone", et_login_phone.getText()
					.toString());
			edi.putString("password", et_login_password.getText()
					.toString());
			edi.putString("isMemory", YES);
			edi.commit();

		} else if (!check.isChecked()) {
			if (sp == null) {
				sp = getSharedPreferences(FILE, MODE_PRIVATE);
			}
			SharedPreferences.Editor edi = sp.edit();
			edi.putString("isMemory", NO);
			edi.commit();
		}
    }
}
