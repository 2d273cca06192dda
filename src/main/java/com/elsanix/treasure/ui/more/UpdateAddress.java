/*
 * Edit-address screen: when the update text is tapped and the field is not empty, it asks
 * UpdateAddressP to send the address, and the presenter reads the text back through getNewAddress.
 */
package com.elsanix.treasure.ui.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 修改地址
 */
@ContentView(R.layout.updateaddress)
public class UpdateAddress extends BaseUI implements UpdateAddressP.UpdateAddressface {

	@ViewInject(R.id.back)
	private ImageView back;

	@ViewInject(R.id.et_address)
	private EditText et_address;

	@ViewInject(R.id.tv_update_address)
	private TextView tv_update_address;


	private UpdateAddressP updateAddressP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改地址");
		updateAddressP = new UpdateAddressP(this, getActivity());
	}
	
	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.tv_update_address)
	private void updateAddress(View v) {
		if(TextUtils.isEmpty(et_address.getText().toString())){
			makeText("请输入您要修改的地址");
		}else{
			// The presenter pulls the address from getNewAddress instead of taking an argument,
			// and the screen closes right away without waiting for the reply; the success toast
			// comes from the presenter.
			updateAddressP.getChangeAddress();
			finish();
		}
	}

	

	@Override
	public String getNewAddress() {
		return et_address.getText().toString().trim();
	}
}
