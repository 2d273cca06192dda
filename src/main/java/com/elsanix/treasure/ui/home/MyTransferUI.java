/*
 * Checks the entered transfer account and asks transferP for the recipient. When the recipient
 * arrives through setBean, it opens the next transfer screen with their details. nextOnClick
 * starts the request only after its input checks pass.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.TransferPBean;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.transfer)
public class MyTransferUI extends BaseUI implements TransferP.TransferPface {
	@ViewInject(R.id.et_home_Phone)
	private EditText et_home_Phone;

	private TransferP transferP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("转账");
		transferP = new TransferP(this, getActivity());
	}

	@Override
	protected void prepareData() {

	}

	@OnClick(R.id.next)
	private void nextOnClick(View v) {
		// The checks run in this order: empty input, then phone format, then a match with the
		// logged-in user's own number. If checkPhone returns false, nothing more happens here.
		if (TextUtils.isEmpty(et_home_Phone.getText().toString())) {
			makeText("请输入转账账号");
		} else if (LoginUtils.getLoginUtils().checkPhone(et_home_Phone.getText().toString())) {
			if (et_home_Phone.getText().toString().equals(application.getUserBean().getPhone())) {
				makeText("不能给自己转账");
			} else {
				transferP.getZhuanZhang();
			}

		}
	}

	@Override
	public String getPhone1() {
		return et_home_Phone.getText().toString();
	}

	@Override
	public void setBean(TransferPBean bean) {
		// The next screen gets the recipient's details as extras, and this screen finishes so that
		// back skips it.
		Intent intent = new Intent(getActivity(), Transfer2UI.class);
		intent.putExtra("photo", bean.getPhone());
		intent.putExtra("photo_name", bean.getPhoto_name());
		intent.putExtra("nicheng", bean.getNicheng());
		startActivity(intent);
		finish();
	}

}
