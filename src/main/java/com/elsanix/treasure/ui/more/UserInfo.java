/*
 * Profile screen that shows avatar, nickname, address, phone and sex, and serves as the view for
 * both VipUIP and UpdateSexP. Profile data is fetched through vipUIP.getVip on every resume and
 * returned to getMyVipbean, so edits made in ChangeNameUI or UpdateAddress appear when the user
 * comes back. An avatar change runs from the popup to the ImgUtils camera or album, then to the
 * crop callback, which stores changePath and calls vipUIP.changeHead. A sex change runs from
 * SexDialog into the sex field, and updateSexP then reads that field through getSex.
 */
package com.elsanix.treasure.ui.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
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
import com.elsanix.treasure.test.SexDialog;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.vip.VipUIP;

@ContentView(R.layout.userinfo)
public class UserInfo extends BaseUI implements VipUIP.VipUIPface,
		UpdateSexP.UpdateSexface {

	@ViewInject(R.id.back)
	private ImageView back;

	@ViewInject(R.id.useInfo)
	private LinearLayout linearLayout;

	@ViewInject(R.id.tv_address)
	private TextView tv_address;

	@ViewInject(R.id.ll_more_nicheng)
	private LinearLayout ll_more_nicheng;

	@ViewInject(R.id.ll_userinfo_address)
	private LinearLayout ll_userinfo_address;

	@ViewInject(R.id.iv_vip_photo_name)
	private ImageView iv_vip_photo_name;

	@ViewInject(R.id.tv_more_nicheng)
	private TextView tv_more_nicheng;

	@ViewInject(R.id.tv_more_sex_rg)
	private TextView tv_more_sex_rg;

	@ViewInject(R.id.ll_more_phone_zh)
	private TextView ll_more_phone_zh;

	private VipUIP vipUIP;
	private UpdateSexP updateSexP;
	/**
	 * Holds the sex code. It is set from the server value in getMyVipbean or from the dialog, read
	 * by getSex and used to preselect SexDialog; 1 shows 女 and 2 shows 男.
	 */
	private int sex;

	private MyVipBean myVipBean;

	private ImgUtils imgUtils;
	private String path;
	private String changePath;

	BitmapUtils bitmapUtils;

	WindowManager.LayoutParams lp;
	private PopupWindow popupWindow;
	private PopIco popIco;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("个人资料");
		vipUIP = new VipUIP(this, getActivity());
		bitmapUtils = new BitmapUtils();
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_user);
		updateSexP = new UpdateSexP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		ll_more_phone_zh.setText(application.getUserBean().getPhone());
		popIco = new PopIco(back, getActivity());

		// Crop settings handed to ImgUtils: a 1:1 aspect ratio and a 300 by 300 output.
		Intent cropExtras = new Intent();
		cropExtras.putExtra("aspectX", 1);
		cropExtras.putExtra("aspectY", 1);
		cropExtras.putExtra("outputX", 300);
		cropExtras.putExtra("outputY", 300);
		imgUtils = new ImgUtils(getActivity(), true, cropExtras);
		imgUtils.setCameraCallBack(new CameraCallBack() {

			@Override
			public void onCameraCallBack(String path) {
				// changePath must be set before changeHead because the presenter reads it back
				// through getPath; after that the popup is closed and the window alpha restored.
				changePath = path;
				System.out.println("path--->" + changePath);
				vipUIP.changeHead();
				popupWindow.dismiss();
				backgroundAlpha(1f);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching again on every resume is what refreshes values edited on other screens.
		vipUIP.getVip();
	}

	@OnClick(R.id.iv_vip_photo_name)
	protected void myIcon(final View v) {
		View popupWindow_view = getLayoutInflater().inflate(
				R.layout.upload_ico, null, false);
		TextView tv_album = (TextView) popupWindow_view
				.findViewById(R.id.tv_phone);
		TextView tv_takePhoto = (TextView) popupWindow_view
				.findViewById(R.id.tv_takePhoto);
		popupWindow = new PopupWindow(popupWindow_view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// PopupWindow设置显示的动画
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		backgroundAlpha(0.4f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}
		});
		popupWindow.showAsDropDown(v);

		tv_takePhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imgUtils.openCamera();

			}
		});
		tv_album.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				imgUtils.openPhotoAlbum();
			}
		});
		// A touch on the popup's root view closes it and restores opacity; returning false leaves
		// the event unconsumed.
		popupWindow_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.dismiss();
				backgroundAlpha(1f);
				return false;
			}
		});

	}

	public void backgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole activity window, with 1 fully opaque.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	@Override
	public void photo_name(String url) {
		bitmapUtils.display(iv_vip_photo_name, url);
		application.getUserBean().setPhoto_name(url);
	}

	@Override
	public void getMyVipbean(MyVipBean myVipBean) {
		this.myVipBean = myVipBean;
		// The server gives only a file name, so it is prefixed with the upload base URL before it
		// is displayed and cached; an empty name shows the default avatar instead.
		if (!TextUtils.isEmpty(myVipBean.getPhoto_name())) {

			bitmapUtils.display(iv_vip_photo_name,"http://images.example:8080/Public/Uploads/" + myVipBean.getPhoto_name());
			application.getUserBean().setPhoto_name("http://images.example:8080/Public/Uploads/" + myVipBean.getPhoto_name());
		} else {
			iv_vip_photo_name.setImageResource(R.drawable.default_user);
		}

		tv_more_nicheng.setText(myVipBean.getNicheng());
		tv_address.setText(myVipBean.getAddress());
		// Integer.parseInt throws NumberFormatException if the sex value is empty or not a number;
		// a value other than 1 or 2 leaves the label unchanged.
		sex = Integer.parseInt(myVipBean.getSex());

		if ("1".equals(myVipBean.getSex())) {
			tv_more_sex_rg.setText("女");
		} else if ("2".equals(myVipBean.getSex())) {
			tv_more_sex_rg.setText("男");
		}
	}

	@Override
	public String getTouxiang2() {
		return path;
	}

	@OnClick(R.id.cancelTo)
	private void cancelTo(View v) {
		popupWindow.dismiss();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding results lets ImgUtils finish the camera, album and crop steps and fire the
		// callback set in prepareData.
		imgUtils.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public String getPath() {
		return changePath;
	}

	@Override
	public void showTouxiang() {
		// Without a session id only a login prompt is shown; otherwise the profile is fetched
		// again.
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			vipUIP.getVip();
		}

	}

	@OnClick(R.id.ll_more_nicheng)
	private void nicheng(View v) {
		startActivity(new Intent(getActivity(), ChangeNameUI.class));
	}

	@OnClick(R.id.ll_userinfo_address)
	private void updateaddress(View v) {
		startActivity(new Intent(getActivity(), UpdateAddress.class));
	}

	@OnClick(R.id.ll_more_sex)
	private void moreSex(View v) {
		// The current code is passed to SexDialog as a string. On OK, sex must be updated before
		// getChangeSex because the presenter reads it through getSex.
		final SexDialog cad = new SexDialog(this, sex + "");
		cad.setTitle("请选择性别：");
		cad.setOkText("确定");
		cad.setNoText("取消");
		cad.setOkButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				sex = cad.getType();

				if (sex == 1) {
					tv_more_sex_rg.setText("女");
				} else if (sex == 2) {
					tv_more_sex_rg.setText("男");
				}
				updateSexP.getChangeSex();
				cad.dismissDialog();
			}
		});

		cad.setNoButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				cad.dismissDialog();
			}
		});
		cad.showDialog();
	}

	@Override
	public String getSex() {
		// Returns "0" if neither a profile nor a dialog choice has set sex yet, since the int
		// field defaults to zero.
		return sex + "";
	}
}
