/*
 * Merchant application form. Region picking runs in three levels: a click sets level and asks the
 * presenter for that level's list. The presenter feeds the list back through getAddress and
 * setSheng1/setShi1/setQu1 and opens show1, and confirming writes the choice into names/ids at
 * that level. Photos go through ImgUtils, whose callback stores the path for the cell that was
 * tapped. On submit the presenter reads every field back through the getters.
 */
package com.elsanix.treasure.ui.vip;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.AddressBean;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.views.PickerScrollView;

import java.util.Arrays;
import java.util.List;

/**
 * 申请商户：省市区三级联动（同 LocationUI 的选择框）、地址、电话、项目、店名和最多五张图片，提交给 MerchantApplicationP。
 */
@ContentView(R.layout.merchant_application)
public class MerchantApplication extends BaseUI implements MerchantApplicationP.MerchantApplicationFace {
	@ViewInject(R.id.tv_sheng)
	private TextView tv_sheng;
	@ViewInject(R.id.tv_shi)
	private TextView tv_shi;
	@ViewInject(R.id.tv_qu)
	private TextView tv_qu;
	@ViewInject(R.id.et_merchant_address)
	private EditText et_merchant_address;
	@ViewInject(R.id.et_merchant_phone)
	private EditText et_merchant_phone;
	@ViewInject(R.id.et_merchant_project)
	private EditText et_merchant_project;
	@ViewInject(R.id.et_merchant_shopname)
	private EditText et_merchant_shopname;
	private MerchantApplicationP merchantApplicationP;
	private ImgUtils imgUtils;
	/** 图片格子和选中的图片路径 */
	private ImageView[] pics;
	/**
	 * One path per picture cell, in the same order as pics; null until that cell gets a picture.
	 */
	private String[] paths = new String[5];
	/**
	 * Set by choosePic before the chooser opens and read by the camera callback, so the result
	 * lands in the cell tapped last.
	 */
	private int pic;// 正在选图的格子
	/** 选定的省、市、区（下标 0、1、2）及其 id */
	private String[] names = new String[3];
	private String[] ids = new String[3];
	/**
	 * Which slot of names/ids the open picker writes: 0 province, 1 city, 2 district.
	 */
	private int level;// 正在选的一级
	private String pickName, pickId;// 选择框里当前停的一项，确定后才算选定
	private List<AddressBean.DsBean> addressList;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("申请商户");
		merchantApplicationP = new MerchantApplicationP(this, getActivity());
		pics = new ImageView[]{(ImageView) findViewById(R.id.iv_pic1), (ImageView) findViewById(R.id.iv_pic2),
				(ImageView) findViewById(R.id.iv_pic3), (ImageView) findViewById(R.id.iv_pic4), (ImageView) findViewById(R.id.iv_pic5)};
		imgUtils = new ImgUtils(getActivity(), false, new Intent());
		imgUtils.setCameraCallBack(new CameraCallBack() {
			@Override
			public void onCameraCallBack(String path) {
				paths[pic] = path;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at a quarter of each side, only for the thumbnail: a 4000×3000 photo
				// becomes a 1000×750 bitmap, while paths keeps the full file.
				options.inSampleSize = 4;
				pics[pic].setImageBitmap(BitmapFactory.decodeFile(path, options));
			}
		});
	}

	@Override
	protected void prepareData() {
		// 已提交过的申请内容
		et_merchant_address.setText(getIntent().getStringExtra("address_detail"));
		et_merchant_phone.setText(getIntent().getStringExtra("telphone"));
		et_merchant_project.setText(getIntent().getStringExtra("project"));
		et_merchant_shopname.setText(getIntent().getStringExtra("shop"));
	}

	@OnClick(R.id.ll_rele_sheng)
	private void chooseSheng(View v) {
		level = 0;
		merchantApplicationP.getSheng();
	}

	@OnClick(R.id.ll_rele_shi)
	private void chooseShi(View v) {
		// A city list needs a chosen province, so the click is refused until ids[0] is set.
		if (ids[0] == null) {
			makeText("请选择省份");
		} else {
			level = 1;
			merchantApplicationP.getShi();
		}
	}

	@OnClick(R.id.ll_rele_qu)
	private void chooseQu(View v) {
		// A district needs both levels above it.
		if (ids[0] == null) {
			makeText("请选择省份");
		} else if (ids[1] == null) {
			makeText("请选择城市");
		} else {
			level = 2;
			merchantApplicationP.getQu();
		}
	}

	@OnClick({R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5})
	private void choosePic(View v) {
		// The click ids are exactly the five cells in pics, so indexOf gives 0-4.
		pic = Arrays.asList(pics).indexOf(v);
		new AlertDialog.Builder(this).setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 1) {
					imgUtils.openPhotoAlbum();
					return;
				}
				// A failure in openCamera is reported as a missing camera permission.
				try {
					imgUtils.openCamera();
				} catch (Exception e) {
					makeText("请打开相机权限");
				}
			}
		}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding lets ImgUtils see its camera or album result and call the callback set in
		// setControlBasis.
		imgUtils.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.tv_merchant_agreement)
	private void agreement(View v) {
		startActivity(new Intent(getActivity(), ShopAgreementUI.class));
	}

	@OnClick(R.id.bt_merchant_submit)
	private void submit(View v) {
		// ids[2] can only be set once province and city are chosen, and choosing a higher level
		// clears it, so this one check covers all three levels. Pictures are not checked here.
		if (ids[2] == null) {
			makeText("请选择省市区");
		} else if (TextUtils.isEmpty(getApplyAddress()) || TextUtils.isEmpty(getApplyPhone())
				|| TextUtils.isEmpty(getApplyProject()) || TextUtils.isEmpty(getApplyShopName())) {
			makeText("请填写完整的申请信息");
		} else {
			merchantApplicationP.getShop();
		}
	}

	/**
	 * 选择框，同 LocationUI：停在哪一项都先记下，点确定才选定这一级，并清掉下面几级。
	 */
	@Override
	public void show1() {
		View view = View.inflate(this, R.layout.picker_layout, null);
		PickerScrollView pickerScrollView = (PickerScrollView) view.findViewById(R.id.pickerscrlllview);
		pickerScrollView.setData(addressList);
		// setSelected reports nothing to the listener. Without the presenter's earlier
		// setSheng1/setShi1/setQu1, pickName could still hold another level's value if the user
		// confirms without moving the wheel.
		pickerScrollView.setSelected(0);
		pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
			@Override
			public void onSelect(AddressBean.DsBean pickers) {
				pickName = pickers.getName();
				pickId = pickers.getId();
			}
		});
		final Dialog dialog = new Dialog(this);
		view.findViewById(R.id.picker_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				names[level] = pickName;
				ids[level] = pickId;
				// Clearing the lower levels keeps them consistent. A new province, for example,
				// empties city and district, so their labels fall back to 市 and 区/县 and they must
				// be picked again.
				for (int i = level + 1; i < 3; i++) {
					names[i] = null;
					ids[i] = null;
				}
				tv_sheng.setText(names[0] == null ? "省" : names[0]);
				tv_shi.setText(names[1] == null ? "市" : names[1]);
				tv_qu.setText(names[2] == null ? "区/县" : names[2]);
				dialog.dismiss();
			}
		});
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
		// The window attributes are set after show() so the dialog sits at the bottom at full
		// width.
		WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
		wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(wlp);
	}

	@Override
	public void getAddress(List<AddressBean.DsBean> addressBeanList) {
		addressList = addressBeanList;
	}

	/** presenter 先把列表第一项预选上，三级同样处理 */
	@Override
	public void setSheng1(String sheng, String shengid) {
		pickName = sheng;
		pickId = shengid;
	}

	@Override
	public void setShi1(String shi, String shiId) {
		// All three levels share pickName/pickId; level decides which slot they go into on
		// confirm.
		setSheng1(shi, shiId);
	}

	@Override
	public void setQu1(String qu, String quId) {
		setSheng1(qu, quId);
	}

	@Override
	public String getSheng() {
		return names[0];
	}

	@Override
	public String getShi() {
		return names[1];
	}

	@Override
	public String getQu() {
		return names[2];
	}

	@Override
	public String getShengId() {
		return ids[0];
	}

	@Override
	public String getShiId() {
		return ids[1];
	}

	@Override
	public String getQuId() {
		return ids[2];
	}

	@Override
	public String getApplyPhone() {
		// Trimmed, so a field of only spaces counts as empty in submit.
		return et_merchant_phone.getText().toString().trim();
	}

	@Override
	public String getApplyProject() {
		return et_merchant_project.getText().toString().trim();
	}

	@Override
	public String getApplyShopName() {
		return et_merchant_shopname.getText().toString().trim();
	}

	@Override
	public String getApplyAddress() {
		return et_merchant_address.getText().toString().trim();
	}

	@Override
	public String getImage1() {
		// Null when that cell has no picture.
		return paths[0];
	}

	@Override
	public String getImage2() {
		return paths[1];
	}

	@Override
	public String getImage3() {
		return paths[2];
	}

	@Override
	public String getImage4() {
		return paths[3];
	}

	@Override
	public String getImage5() {
		return paths[4];
	}
}
