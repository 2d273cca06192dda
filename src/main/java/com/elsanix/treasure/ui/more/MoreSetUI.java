/*
 * Security settings menu. Each row first checks for a session id and shows a log-in prompt when it
 * is empty. Otherwise it opens the password change, gesture verify or pay password screen, or, for
 * rl_setShouShiPwd, hands over to MoreSetUIP.checkShouShiPwd.
 */
package com.elsanix.treasure.ui.more;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.more_set)
public class MoreSetUI extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;
	private MoreSetUIP moreSetUIP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("安全设置");
		// The presenter is created once here and reused by setGesture.
		moreSetUIP = new MoreSetUIP(getActivity());
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.rl_change_pwd)
	private void changeOnClick(View v) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {

			Intent intent = new Intent(getActivity(), ChangePwdUI.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.rl_setShouShiPwd)
	private void setGesture(View v) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			// Unlike the other rows, this one opens no screen directly; where it leads is decided
			// inside MoreSetUIP.
			moreSetUIP.checkShouShiPwd();
		}
	}

	@OnClick(R.id.rl_changeShouShiPwd)
	private void updateGesture(View v) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			Intent intent = new Intent(getActivity(), GestureVerifyActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.rl_setPayPwd)
	private void updatePayPwd(View v) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			Intent intent = new Intent(getActivity(), UpdatePayPwdUI.class);
			startActivity(intent);
		}
	}

}
