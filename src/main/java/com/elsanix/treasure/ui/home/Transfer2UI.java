/*
 * Transfer screen: shows the recipient from Intent extras and collects an amount. A tap on the
 * transfer button validates the amount, then either sends the user to set a pay password or opens
 * the password popup. When the popup reports a full-length entry, its MD5 hash is compared with
 * the stored pay password. On a match, Transfer2P is started with the entered password and reads
 * the amount and phone back through getMoney and getPhone1.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.more.SetPayPwdUI;
import com.elsanix.treasure.ui.pop.InputPwdPopUtils;
import com.elsanix.treasure.views.gridpasswordview.GridPasswordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.transfer2)
public class Transfer2UI extends BaseUI implements Transfer2P.TransferPface,GridPasswordView.OnPasswordChangedListener {
	@ViewInject(R.id.back)
	private ImageView back;// 返回
	@ViewInject(R.id.tv_transfer_name)
	private TextView tv_transfer_name;// 英文名
	@ViewInject(R.id.iv_transfer_icon)
	private ImageView iv_transfer_icon;// 头像
	@ViewInject(R.id.tv_transfer_nicheng)
	private TextView tv_transfer_nicheng;// 昵称
	private Transfer2P transfer2P;
	private String phone; // 传过来的对方手机号
	private BitmapUtils bitmapUtils;
	@ViewInject(R.id.tv_home_zhuanzhangOk)
	private TextView tv_home_zhuanzhangOk;// 转账
	@ViewInject(R.id.et_home_money)
	private EditText et_home_money;// 金额
	private InputPwdPopUtils inputPwdPopUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("转账到对方账户");
		bitmapUtils = new BitmapUtils();
		transfer2P = new Transfer2P(this, getActivity());
		
		// The popup is anchored to the back view and reports to this Activity, whose onMaxLength
		// drives the transfer.
		inputPwdPopUtils = new InputPwdPopUtils(back, getActivity());
		inputPwdPopUtils.setPasswordChangedListener(this);
	}

	/**
	 * 转账
	 * 
	 * @param v
	 */
	@OnClick(R.id.tv_home_zhuanzhangOk)
	private void zhuanzhangOk(View v) {
		if (TextUtils.isEmpty(et_home_money.getText().toString())) {
			makeText("金额不能为空");
		} else {
			if(!isMoney(et_home_money.getText().toString())){
				makeText("请输入正确金额");
			}else {
				// An empty stored pay password means none is set yet, so the user is sent to
				// SetPayPwdUI with paytype 3 instead of the popup.
				if(TextUtils.isEmpty(application.getUserBean().getZhifu_password())){
					Intent intent = new Intent(getActivity(),SetPayPwdUI.class);
					intent.putExtra("paytype", 3);
					startActivity(intent);
					
				}else{
					inputPwdPopUtils.showAtLocation();
				}
			}
		}
	}
	/*
	 * 判断是否是金额的方法，此处是正确的金额格式：123; 123.4; 123.45;0;0.1;0.01正确的，其他都是错误的
	 */

	public static boolean isMoney(String str) {
		// The integer part is a single 0 or starts with 1-9, with at most two decimals: "0.01" and
		// "12." match, while "01" and "1.234" do not.
		Pattern pattern = Pattern
				.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); // 判断小数点后两位的数字的正则表达式
		Matcher match = pattern.matcher(str);
		return match.matches();
	}

	@Override
	protected void prepareData() {
		Intent intent = getIntent();
		// The recipient phone comes from the extra keyed "photo", while the avatar file name is
		// under "photo_name".
		phone = intent.getStringExtra("photo");// 对方手机号
		tv_transfer_name.setText(phone);
		String photo_name = intent.getStringExtra("photo_name");// 头像
		if (!TextUtils.isEmpty(photo_name)) {
			bitmapUtils.display(
					iv_transfer_icon,
					"http://uploads.example:8080/Public/Uploads/"
							+ photo_name);
		} else {
			iv_transfer_icon.setImageResource(R.drawable.default_user);
		}
		String nicheng = intent.getStringExtra("nicheng");// 昵称
		tv_transfer_nicheng.setText(nicheng);

	}

	@Override
	public String getPhone1() {
		return phone;
	}

	@Override
	public String getMoney() {
		return et_home_money.getText().toString();
	}

	@Override
	public void onChanged(String psw) {
		
	}
	@Override
	public void onMaxLength(String psw) {
		// Only the hash is compared with the stored value; the plain entry is what gets passed on
		// to the request.
		String input = MDJiaMi.get32MD5Str(psw);
		if(!input.equals(application.getUserBean().getZhifu_password())){
			makeText("密码错误");
		}else {
			inputPwdPopUtils.dismiss();
			transfer2P.zhuanzhangOk(psw);
		}
	}

}
