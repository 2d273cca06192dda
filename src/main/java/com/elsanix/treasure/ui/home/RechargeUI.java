/*
 * Shows a payment method screen. Tapping the zhifubao view opens RechargeYinUI without finishing
 * this screen, so back returns here.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 账户充值
 */
@ContentView(R.layout.recharge)
public class RechargeUI extends BaseUI {
	@ViewInject(R.id.back)
	private ImageView back;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("选择支付方式");
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.zhifubao)
	private void yinOnClick(View v) {
		// This is the only click handler on the screen; the back button simply finishes it.
		Intent intent = new Intent(getActivity(), RechargeYinUI.class);
		startActivity(intent);
		
	}

}
