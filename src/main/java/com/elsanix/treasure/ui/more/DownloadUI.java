/*
 * Update-check screen. The button only shows a toast saying the app is already the newest version;
 * no network request is made.
 */
package com.elsanix.treasure.ui.more;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.more_download)
public class DownloadUI extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.bt_updatePackage)
	private Button button;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("检测更新");
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.bt_updatePackage)
	public void bt_updatePackage(View view) {
      makeText("已是最新版本");
	}

	/**
	 * Looks up this app's own PackageInfo. Any exception is printed and null is returned, so
	 * callers must handle null.
	 */
	private static PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;
		try {
			PackageManager pm = context.getPackageManager();
			// GET_CONFIGURATIONS asks PackageManager to include the configuration preferences in
			// the returned info.
			pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pi;
	}
}
