/*
 * Payment screen: shows the payee's name and avatar passed in by the starting Intent, reads an
 * amount the user types, and on submit asks ShouKuanPayP to send the request. The presenter pulls
 * its inputs back through getPhone1, getmoney and getOrder, so prepareData must have run before a
 * submit for phone and order to be set. The amount check here only rejects empty or
 * whitespace-only text.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.shoukuan_pay)
public class ShouKuanPayUI extends BaseUI  implements ShouKuanPayP.ShouKuan_Payface {
	@ViewInject(R.id.back)
	private ImageView back;//返回
	private BitmapUtils bitmapUtils;
	@ViewInject(R.id.et_shoukuan_submit)
	private TextView et_shoukuan_submit;//提交
	private ShouKuanPayP shouKuan_payP;
	@ViewInject(R.id.tv_shoukuan_phone)
	private TextView tv_shoukuan_phone;//用户名
	@ViewInject(R.id.iv_shoukuan_pic)
	private ImageView iv_shoukuan_pic;//头像
	private String phone;//用户传来的名字
	@ViewInject(R.id.mianfei_fuwu)
	private TextView mianfei_fuwu;
	private String order;
	
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("付款");
		this.bitmapUtils = new BitmapUtils();
		// The presenter keeps this screen as its source of inputs and reads the fields only when
		// shoukuan_Shanghu runs.
		shouKuan_payP = new ShouKuanPayP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");//用户英文名
		String pic = intent.getStringExtra("photo");//头像
		order = intent.getStringExtra("orderno");//订单号
		tv_shoukuan_phone.setText(phone);
		// An empty or missing photo extra falls back to the bundled default avatar instead of
		// building an address from a null name.
		if(!TextUtils.isEmpty(pic)){
			bitmapUtils.display(iv_shoukuan_pic, "http://uploads.example:8080/Public/Uploads/" + pic);
		}else{
			iv_shoukuan_pic.setImageResource(R.drawable.default_user);
		}
	}
	@OnClick(R.id.et_shoukuan_submit)
	private void submit_shoukuan(View v){//收款
		// The text is trimmed, so a value of only spaces counts as empty and no request is sent.
		if(TextUtils.isEmpty(mianfei_fuwu.getText().toString().trim())){
			makeText("请输入金额");
			
		}else{
			shouKuan_payP.shoukuan_Shanghu();//发起收款请求
		}
	}

	@Override
	public String getPhone1() {
		return phone;
	}

	@Override
	public String getmoney() {
		// Returns the same trimmed text the submit check tested, so the presenter never receives
		// surrounding spaces.
		return mianfei_fuwu.getText().toString().trim();
	}

	@Override
	public String getOrder() {
		return order;
	}
	
	
}
