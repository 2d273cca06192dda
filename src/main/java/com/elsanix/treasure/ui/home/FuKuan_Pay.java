/*
 * Payment screen opened with an intent that carries the payee's photo, sessionid, orderno and
 * phone. prepareData stores the sessionid as the application's fukuan id, shows the phone, and
 * loads the photo from the uploads path or falls back to a default image. Once an amount is
 * entered, the submit button asks FuKuan_PayP to pay. The presenter then reads the amount, the
 * logged-in user's phone and the order number back through the FuKuan_Payface getters.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 付款页面
 *
 */
@ContentView(R.layout.fukuan_pay)
public class FuKuan_Pay  extends BaseUI implements FuKuan_PayP.FuKuan_Payface {
	@ViewInject(R.id.iv_fukuan_pay)
	private ImageView iv_fukuan_pay;
	@ViewInject(R.id.tv_fukuan_phone)
	private TextView tv_fukuan_phone;
	@ViewInject(R.id.et_regist_code)
private TextView et_regist_code;
	@ViewInject(R.id.et_fukuan_submit) 
	private Button   et_fukuan_submit;
	private BitmapUtils bitmapUtils;
	private FuKuan_PayP fuKuan_payP;
	@ViewInject(R.id.back) private ImageView back;
	/**
	 * Order number taken from the "orderno" extra in prepareData and returned by getOrder for the
	 * payment request.
	 */
	private String order;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("收款");
		bitmapUtils = new BitmapUtils();
		fuKuan_payP = new FuKuan_PayP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		Intent intent = getIntent();
		String pic=intent.getStringExtra("photo");
		String fukuan_id=intent.getStringExtra("sessionid");
		order = intent.getStringExtra("orderno");
		String phone =intent.getStringExtra("phone");
		application.setFukuan_id(fukuan_id);
		tv_fukuan_phone.setText(phone);
		if(!TextUtils.isEmpty(pic)){
			bitmapUtils.display(iv_fukuan_pay, "http://app.example:8080/Public/Uploads/"+pic);
		}else{
			iv_fukuan_pay.setImageResource(R.drawable.default_user);
		}
	}

	@OnClick(R.id.et_fukuan_submit)
	private void fukuan_shanghu(View view){
		//调支付
		if(TextUtils.isEmpty(et_regist_code.getText().toString().trim())){
			makeText("请输入金额");
		}else{
			fuKuan_payP.fukuan_Shanghu();
		}


	}

	@Override
	public String getPhone1() {
		return application.getUserBean().getPhone();
	}

	@Override
	public String getmoney() {
		return  et_regist_code.getText().toString().trim();
	}

	@Override
	public String getOrder() {
		return order;
	}
}
