/*
 * Full-screen splash activity that gathers device information through MUtils and, after a
 * two-second delay, opens TabUI with the incoming "from" extra (default 1). If it is not the task
 * root, it finishes at once and shows the activity beneath it instead.
 */
package com.elsanix.treasure.ui;

import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.mutils.MUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.treasure.R;

@ContentView(R.layout.myguide)
public class MyGuideUI extends BaseUI {

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void onCreate() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void setControlBasis() {
		setTitle("导航页");

		MUtils.getMUtils().machineInformation();
	}

	@Override
	protected void prepareData() {
		if (!isTaskRoot()) {
			finish();
		} else {
			MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
				public void run() {
					// The isFinishing check stops TabUI from opening if the user left during the
					// delay.
					if (!isFinishing()) {
						Intent intent = new Intent(getActivity(), TabUI.class);
						intent.putExtra("from",
								getIntent().getIntExtra("from", 1));
						startActivity(intent);
						finish();
					}
				}
			}, 2000);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(getActivity());
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getActivity());
	}
}
