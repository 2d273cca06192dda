/*
 * Runs a three-step province, city and district picker and returns the joined names to the screen
 * that started it. A tap on one of the three rows sets level and asks merchantApplicationP for
 * that level's list. getAddress stores a list and show1 opens a bottom dialog over it. While the
 * dialog is open, onSelect keeps the picked name and ID for the current level, and the confirm
 * button writes that name into the level's label. Confirming the district returns the joined names
 * with result code 666 and closes the screen.
 */
package com.elsanix.treasure.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.AddressBean;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.vip.MerchantApplicationP;
import com.elsanix.treasure.utils.LocationUtils;
import com.elsanix.treasure.views.PickerScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动
 */
@ContentView(R.layout.location)
public class LocationUI extends BaseUI implements MerchantApplicationP.MerchantApplicationFace {
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tv_location)
	private TextView tv_location;// 当前所在城市
	// -----------三级联动-----
	@ViewInject(R.id.ll_rele_sheng)
	private LinearLayout ll_rele_sheng;
	@ViewInject(R.id.ll_rele_shi)
	private LinearLayout ll_rele_shi;
	@ViewInject(R.id.ll_rele_qu)
	private LinearLayout ll_rele_qu;
	@ViewInject(R.id.tv_sheng)
	private TextView tv_sheng;
	@ViewInject(R.id.tv_shi)
	private TextView tv_shi;
	@ViewInject(R.id.tv_qu)
	private TextView tv_qu;
	private Button bt_yes;
	private PickerScrollView pickerScrollView;
	private String shengID;
	private String shiID;
	private String quID;
	private String sheng;
	private String shi;
	private String qu;
	/**
	 * Level codes stored in level. While level is still 0, no switch case matches, so picking
	 * and confirming have no effect.
	 */
	private final int SHENG = 1;
	private final int SHI = 2;
	private final int QU = 3;
	private int level = 0;
	private MerchantApplicationP merchantApplicationP;
	private List<AddressBean.DsBean> addressList;// 地址
	private Dialog dialog;
	private String pickedName;
	private String location;// 当前所在城市


	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("地点");

		// 判断当前所在城市
		LocationUtils locationUtils = new LocationUtils(getActivity());
		// The city from LocationUtils is only displayed here and plays no part in the picked
		// result.
		location = locationUtils.getCity();
		tv_location.setText(location);

		merchantApplicationP = new MerchantApplicationP(this, getActivity());
		addressList = new ArrayList<AddressBean.DsBean>();
		
		// 三级联动
		pickerListener = new PickerScrollView.onSelectListener() {
			@Override
			public void onSelect(AddressBean.DsBean pickers) {
				pickedName = pickers.getName();
				switch (level) {
				case SHENG:
					sheng = pickedName;
					shengID = pickers.getId();
					break;
				case SHI:
					shi = pickedName;
					shiID = pickers.getId();
					break;
				case QU:
					qu = pickedName;
					quID = pickers.getId();
					break;
				}
			}
		};
		onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirm writes the last picked name into the label for the current level. The
				// district step also empties addressList and returns the place to Release.
				if (v == bt_yes) {
					switch (level) {
					case SHENG:
						tv_sheng.setText(sheng);
						dialog.dismiss();
						break;
					case SHI:
						tv_shi.setText(shi);
						dialog.dismiss();
						break;
					case QU:
						tv_qu.setText(qu);
						addressList.clear();
						dialog.dismiss();
						// The three names are joined with no separator, so picks "A", "B" and "C"
						// give the extra "ABC", returned under result code 666.
						setResult(666, new Intent().putExtra("location", sheng + shi + qu));
						finish();
						break;
					}
				}
			}
		};
	}

	// 初始化对话框
	private PickerScrollView.onSelectListener pickerListener;
	private View.OnClickListener onClickListener;
	/**
	 * Each call inflates a fresh picker view and dialog and replaces bt_yes, pickerScrollView and
	 * dialog, so the confirm listener compares against and dismisses the newest ones. Selection
	 * starts at index 0 of the list as given.
	 */
	public void show(List<AddressBean.DsBean> list) {

		View view = View.inflate(this, R.layout.picker_layout, null);
		pickerScrollView = (PickerScrollView) view.findViewById(R.id.pickerscrlllview);
		bt_yes = (Button) view.findViewById(R.id.picker_yes);
		pickerScrollView.setData(list);
		pickerScrollView.setSelected(0);
		pickerScrollView.setOnSelectListener(pickerListener);
		bt_yes.setOnClickListener(onClickListener);
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wlp = window.getAttributes();
		// The attributes are changed after show and pushed back with setAttributes, which pins the
		// dialog to the bottom edge at full display width.
		wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		wlp.width = display.getWidth();
		window.setAttributes(wlp);
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.ll_rele_sheng)
	private void show_add_choose(View v) {
		// While the province label still reads "省", only the province list is requested. Once a
		// province is shown, choosing again also resets the city and district labels to "市" and
		// "区/县", which makes the checks in the other two handlers apply again.
		if ("省".equals(tv_sheng.getText().toString())) {
			level = SHENG;
			merchantApplicationP.getSheng();
		} else {
			level = SHENG;
			merchantApplicationP.getSheng();
			tv_shi.setText("市");
			tv_qu.setText("区/县");
		}

	}

	@OnClick(R.id.ll_rele_shi)
	private void show_add_choose2(View v) {
		// The city list is only requested after a province has been confirmed, judged by the label
		// no longer reading "省".
		if ("省".equals(tv_sheng.getText().toString())) {
			makeText("请选择省份");
		} else {
			level = SHI;
			merchantApplicationP.getShi();
		}
	}

	@OnClick(R.id.ll_rele_qu)
	private void show_add_choose3(View v) {
		// The district step needs both earlier labels changed from their placeholders. The
		// province check comes first, so with neither chosen only the province message appears.
		if ("省".equals(tv_sheng.getText().toString())) {
			makeText("请选择省份");
		} else if ("市".equals(tv_shi.getText().toString())) {
			makeText("请选择城市");
		} else {
			level = QU;
			merchantApplicationP.getQu();
		}
	}

	/**
	 * The interface passes a raw List, so this assignment is unchecked; the elements are treated
	 * as AddressBean.DsBean because show hands them to the picker.
	 */
	@Override
	public void getAddress(List list) {
		addressList = list;
	}

	/**
	 * Returns null; this screen fills only the address part of the interface, and the image
	 * getters below do the same.
	 */
	@Override
	public String getApplyAddress() {
		return null;
	}

	@Override
	public String getApplyPhone() {
		return null;
	}

	@Override
	public String getApplyProject() {
		return null;
	}

	@Override
	public String getApplyShopName() {
		return null;
	}

	/**
	 * Opens the picker over whatever addressList holds now, so the list for the current level must
	 * arrive through getAddress first.
	 */
	@Override
	public void show1() {
		show(addressList);
	}

	/**
	 * The ID getters return what onSelect or the setters last stored, and null before any pick.
	 */
	@Override
	public String getShengId() {
		return shengID;
	}

	@Override
	public String getShiId() {
		return shiID;
	}

	@Override
	public String getQuId() {
		return quID;
	}

	@Override
	public String getSheng() {
		return sheng;
	}

	@Override
	public String getShi() {
		return shi;
	}

	@Override
	public String getQu() {
		return qu;
	}

	/**
	 * Sets a name and its ID together in the same fields onSelect fills, without touching the
	 * labels.
	 */
	@Override
	public void setSheng1(String sheng, String shengId) {
		this.sheng = sheng;
		shengID = shengId;
	}

	@Override
	public void setShi1(String shi, String shiId) {
		this.shi = shi;
		shiID = shiId;
	}

	@Override
	public void setQu1(String qu, String quId) {
		this.qu = qu;
		quID = quId;
	}

	@Override
	public String getImage1() {
		return null;
	}

	@Override
	public String getImage2() {
		return null;
	}

	@Override
	public String getImage3() {
		return null;
	}

	@Override
	public String getImage4() {
		return null;
	}

	@Override
	public String getImage5() {
		return null;
	}

}
