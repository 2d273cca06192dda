/*
 * Member centre screen that shows the logged-in user's profile, balances and ranks, and opens the
 * bank card, recommendation, upgrade and merchant application screens. Each onResume asks VipUIP
 * for the profile when a session id exists, and getMyVipbean stores the bean and fills the views;
 * the click handlers later copy fields from that stored bean into Intent extras. Changing the
 * avatar runs from photoOnClick to the PopIco choice, then to ImgUtils opening the camera or
 * album, through onActivityResult back into ImgUtils. The ImgUtils callback stores changePath and
 * starts vipUIP.changeHead, which reads that path back through getPath.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.MyVipBean;
import com.elsanix.treasure.pop.PopIco;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.utils.CircleImageView;

@ContentView(R.layout.vip)
public class VipUI extends BaseUI implements VipUIP.VipUIPface {
	@ViewInject(R.id.back)
	private ImageView back;
	/**
	 * Presenter created in setControlBasis. Every profile load and avatar upload goes through it,
	 * and it calls back into this activity.
	 */
	private VipUIP vipUIP;
	private ImgUtils imgUtils;
	private String path;
	BitmapUtils bitmapUtils;
	private PopIco popIco;
	private String ImageUrl;
	/**
	 * Cropped image path from the ImgUtils callback; VipUIP reads it through getPath when
	 * uploading.
	 */
	private String changePath;
	/**
	 * Starts as an empty bean in prepareData and is replaced by each getMyVipbean result. The
	 * click handlers read their extras from it.
	 */
	private MyVipBean myVipBean;
	@ViewInject(R.id.iv_vip_photo_name)
	private CircleImageView iv_vip_photo_name;
	@ViewInject(R.id.tv_vip_total_money)
	private TextView tv_vip_total_money;
	@ViewInject(R.id.tv_vip_fhb_money)
	private TextView tv_vip_fhb_money;
	@ViewInject(R.id.tv_vip_today_money)
	private TextView tv_vip_today_money;
	@ViewInject(R.id.tv_vip_bank_num)
	private TextView tv_vip_bank_num;
	@ViewInject(R.id.tv_vip_tuijian_phone)
	private TextView tv_vip_tuijian_phone;
	@ViewInject(R.id.tv_vip_huiyuan_id)
	private TextView tv_vip_huiyuan_id;
	@ViewInject(R.id.tv_vip_shop_name)
	private TextView tv_vip_shop_name;
	@ViewInject(R.id.tv_vip_pro_state)
	private TextView tv_vip_pro_state;
	@ViewInject(R.id.tv_vip_tj_count)
	private TextView tv_vip_tj_count;
	@ViewInject(R.id.tv_vip_sh_count)
	private TextView tv_vip_sh_count;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.phone)
	private TextView phone;
	@ViewInject(R.id.ll_vip_bank_card)
	private LinearLayout ll_vip_bank_card;
	@ViewInject(R.id.ll_Member_upgrade)
	private LinearLayout ll_Member_upgrade;
	WindowManager.LayoutParams lp;
	private PopupWindow popupWindow;

	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		backGone();
		vipUIP = new VipUIP(this, getActivity());
		bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_user);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return to the screen, so the profile is reloaded after visits to
		// other screens. Without a session id only a login prompt is shown.
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			vipUIP.getVip();
		}
	}

	@OnClick(R.id.ll_Member_upgrade)
	private void toMember_upgrade(View view) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			// Copies seven fields of the stored profile into extras under fixed keys.
			Intent intent = new Intent(getActivity(), MemberUpgrade.class);
			intent.putExtra("photo_name", myVipBean.getPhoto_name());
			intent.putExtra("tuijian_phone", myVipBean.getTuijian_phone());
			intent.putExtra("huiyuan_id", myVipBean.getHuiyuan_id());
			intent.putExtra("Shop_name", myVipBean.getShop_name());
			intent.putExtra("pro_state", myVipBean.getPro_state());
			intent.putExtra("pro_id", myVipBean.getPro_id());
			intent.putExtra("province_name", myVipBean.getProvince_name());
			startActivity(intent);
		}
	}

	@Override
	protected void prepareData() {
		myVipBean = new MyVipBean();
		bitmapUtils = new BitmapUtils();
		// The popup is built with the back view as its argument and reports which option was
		// clicked.
		popIco = new PopIco(back, getActivity());
		popIco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The take-photo item opens the camera; any other item in the popup opens the
				// album.
				if (v.getId() == R.id.tv_takePhoto) {
					imgUtils.openCamera();
				} else {
					imgUtils.openPhotoAlbum();
				}
			}
		});
		// Standard crop extras asking for a square crop scaled to 300 by 300 pixels, which are
		// handed to ImgUtils.
		Intent cropExtras = new Intent();
		cropExtras.putExtra("aspectX", 1);
		cropExtras.putExtra("aspectY", 1);
		cropExtras.putExtra("outputX", 300);
		cropExtras.putExtra("outputY", 300);
		imgUtils = new ImgUtils(getActivity(), true, cropExtras);
		imgUtils.setCameraCallBack(new CameraCallBack() {
			@Override
			public void onCameraCallBack(String path) {
				// The path is stored before changeHead runs, because changeHead pulls it back
				// through getPath. The callback then closes the popup and restores full window
				// opacity.
				changePath = path;
				System.out.println("path--->" + changePath);
				vipUIP.changeHead();
				popIco.dismiss();
				backgroundAlpha(1f);
			}
		});
	}

	/**
	 * 点击进入我的当前银行卡页面
	 * 
	 * @param view
	 */
	@OnClick(R.id.ll_vip_bank_card)
	protected void bankCard(View view) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			Intent intent = new Intent(this, MyBandCard.class);
			intent.putExtra("where", "vip");
			startActivity(intent);
		}
	}

	/**
	 * 余额，投资权益等及商品优惠券功能尚未启用
	 * */
	@OnClick(R.id.ll_vip_yue)
	protected void yue(View view) {
		makeText("此功能暂未开通");
	}

	@OnClick(R.id.ll_vip_weilai)
	protected void weilai(View view) {
		makeText("此功能暂未开通");
	}

	@OnClick(R.id.setting)
	protected void love(View view) {
		makeText("此功能暂未开通");
	}

	@OnClick(R.id.message)
	protected void youhui(View view) {
		makeText("此功能暂未开通");
	}

	/**
	 * 点击进入申请为商户页面
	 */
	@OnClick(R.id.ll_vip_merchant)
	protected void merchant(View view) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else if (!"2".equals(myVipBean.getHuiyuan_id())) {
			makeText("您不是钻石会员,不能申请为商户");
		} else {
			// Copies the stored profile, including address, contact and five picture fields, into
			// extras under fixed keys.
			Intent intent = new Intent(this, MerchantApplication.class);
			intent.putExtra("tuijian_phone", myVipBean.getTuijian_phone());
			intent.putExtra("photo_name", myVipBean.getPhoto_name());
			intent.putExtra("huiyuan_id", myVipBean.getHuiyuan_id());
			intent.putExtra("Shop_name", myVipBean.getShop_name());
			intent.putExtra("pro_state", myVipBean.getPro_state());
			intent.putExtra("pro_id", myVipBean.getPro_id());
			intent.putExtra("province_name", myVipBean.getProvince_name());
			intent.putExtra("city_name", myVipBean.getCity_name());
			intent.putExtra("area_name", myVipBean.getArea_name());
			intent.putExtra("address_detail", myVipBean.getAddress_detail());
			intent.putExtra("telphone", myVipBean.getTelphone());
			intent.putExtra("project", myVipBean.getProject());
			intent.putExtra("shop", myVipBean.getShop());
			intent.putExtra("pic1", myVipBean.getPs_1());
			intent.putExtra("pic2", myVipBean.getPs_2());
			intent.putExtra("pic3", myVipBean.getPs_3());
			intent.putExtra("pic4", myVipBean.getPs_4());
			intent.putExtra("pic5", myVipBean.getPs_5());
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_vip_my_rec)
	protected void my_rec(View view) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			startActivity(new Intent(this, MyTuiJIan.class));
		}
	}

	/**
	 * 设置屏幕背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Sets the alpha of the whole activity window; 1f is fully opaque and lower values dim it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	@OnClick(R.id.iv_vip_photo_name)
	private void photoOnClick(View v) {
		popIco.showAtLocation();
	}

	@OnClick(R.id.cancel)
	private void cancelTo(View view) {
		popupWindow.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to ImgUtils, which opened the camera or album from this
		// activity.
		imgUtils.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void photo_name(String url) {
		// Displays the raw value VipUIP passes from the bean. getMyVipbean runs right after this
		// and displays the avatar again.
		bitmapUtils.display(iv_vip_photo_name, url);
	}

	@Override
	public void getMyVipbean(MyVipBean myVipBean) {
		this.myVipBean = myVipBean;
		// With a photo name, the avatar loads from the server upload directory plus that name;
		// without one, the default image is set.
		if (!TextUtils.isEmpty(myVipBean.getPhoto_name())) {
			bitmapUtils.display(iv_vip_photo_name, "http://images.example:8080/Public/Uploads/" + myVipBean.getPhoto_name());
		} else {
			iv_vip_photo_name.setImageResource(R.drawable.default_user);
		}
		// Both amounts drop their last five characters, so a 10-character string shows its first
		// five.
		tv_vip_total_money.setText(myVipBean.getTotal_money().substring(0, myVipBean.getTotal_money().length() - 5));
		tv_vip_fhb_money.setText(myVipBean.getFhb_money().substring(0, myVipBean.getFhb_money().length() - 5));
		// Today's amount is parsed and formatted to two decimals, so "3.14159" shows as "3.14".
		double today_money = Double.parseDouble(myVipBean.getToday_money());
		String result = String.format("%.2f", today_money);
		tv_vip_today_money.setText(result);
		tv_vip_bank_num.setText(myVipBean.getBank_num());
		if (!TextUtils.isEmpty(myVipBean.getTuijian_phone())) {
			tv_vip_tuijian_phone.setText("推荐人：" + myVipBean.getTuijian_phone());
		} else {
			tv_vip_tuijian_phone.setText("");
		}

		// Codes 0, 1 and 2 map to the ordinary, VIP and diamond member labels. Any other code
		// leaves the text from the previous load or the layout.
		if ("0".equals(myVipBean.getHuiyuan_id())) {
			tv_vip_huiyuan_id.setText("普通会员");
		} else if ("1".equals(myVipBean.getHuiyuan_id())) {
			tv_vip_huiyuan_id.setText("VIP会员");
		} else if ("2".equals(myVipBean.getHuiyuan_id())) {
			tv_vip_huiyuan_id.setText("钻石会员");
		}
		if ("0".equals(myVipBean.getShop_name())) {
			tv_vip_shop_name.setText("非商户会员");
		} else if ("1".equals(myVipBean.getShop_name())) {
			tv_vip_shop_name.setText("商户会员");
		}
		// For pro_state "2" the label comes from pro_id, where 1 to 4 give national, provincial,
		// city and county partner. Unmatched values leave the text unchanged.
		if ("0".equals(myVipBean.getPro_state())) {
			tv_vip_pro_state.setText("非合伙人");
		} else if ("1".equals(myVipBean.getPro_state())) {
			tv_vip_pro_state.setText("申请");
		} else if ("2".equals(myVipBean.getPro_state())) {
			if ("1".equals(myVipBean.getPro_id())) {
				tv_vip_pro_state.setText("全国合伙人");
			} else if ("2".equals(myVipBean.getPro_id())) {
				tv_vip_pro_state.setText("省级合伙人");
			} else if ("3".equals(myVipBean.getPro_id())) {
				tv_vip_pro_state.setText("市级合伙人");
			} else if ("4".equals(myVipBean.getPro_id())) {
				tv_vip_pro_state.setText("县级合伙人");
			}
		}
		tv_vip_tj_count.setText(myVipBean.getTj_count() + "个会员");
		tv_vip_sh_count.setText(myVipBean.getTj_shop_count() + "个商户");
		title.setText(myVipBean.getNicheng());
		// The phone number comes from the application's user bean, not from the profile response.
		phone.setText("(" + application.getUserBean().getPhone() + ")");
	}

	@Override
	public String getTouxiang2() {
		return path;
	}

	@Override
	public String getPath() {
		return changePath;
	}

	@Override
	public void showTouxiang() {
		// Called after a non-empty upload reply; reloading the profile displays the new avatar.
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			vipUIP.getVip();
		}
	}

}
