/*
 * Shows the real-name form and passes submissions to TrueNameP, which reads the two fields through
 * the TrueNameFace getters. When the user bean already holds a card number, the form is filled
 * with the stored name and number, locked and left without a submit button, so a verified user can
 * only view it. On resume the name field is focused and the soft keyboard is requested.
 */
package com.elsanix.treasure.ui.more;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.TrueNameBean;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 实名认证主界面
 * 
 */
@ContentView(R.layout.more_truename)
public class TrueNameUI extends BaseUI implements
		TrueNameP.TrueNameFace{

	@ViewInject(R.id.name_true)
	private EditText name_true;//姓名
	@ViewInject(R.id.tv_name_number)
	private EditText tv_name_number;//身份证号
	@ViewInject(R.id.tv_truename_send)
	private TextView tv_truename_send;//提交

	private TrueNameP trueNameP;
	private TrueNameBean trueNameBean;

	@Override
	protected void back() {
		finish();

	}

	@Override
	protected void setControlBasis() {
		setTitle("实名认证");
		trueNameP = new TrueNameP(this, getActivity());
		// A non-empty card number is the only sign of a finished verification; TrueNameP sets it
		// after both requests succeed.
		if(!TextUtils.isEmpty(application.getUserBean().getCardno())){
			name_true.setText(application.getUserBean().getXingming());
			tv_name_number.setText(application.getUserBean().getCardno());
			tv_truename_send.setVisibility(View.GONE);
			tv_name_number.setEnabled(false);
			name_true.setEnabled(false);
		}
	}
	
	/**
	 * 弹开editText的软键盘
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The focus and keyboard request are posted to run 300 ms later rather than directly in
		// onResume, and they run even when the fields are locked.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				name_true.setFocusable(true);
				name_true.setFocusableInTouchMode(true);
				name_true.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) name_true
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(name_true, 0);
			}
		}, 300);
	}
	
	@OnClick({R.id.tv_truename_send})
	private void sendTrueName(View view){
		trueNameP.getTrueNameResult();
	}

	@Override
	protected void prepareData() {
	}

	@Override
	public String getTrueName() {
		return name_true.getText().toString();
	}

	@Override
	public String getTrueNum() {
		return tv_name_number.getText().toString();
	}

	@Override
	public void getBean(TrueNameBean trueNameBean) {
		// Keeps the latest parsed answer from TrueNameP, which may be null.
		this.trueNameBean=trueNameBean;
	}
}
