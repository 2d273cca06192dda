/*
 * Runs the "more" tab: each row tapped on the page opens a separate screen, and the rows tied to
 * the account are gated on a non-empty session id held by application. Logging out goes through a
 * confirmation dialog whose OK handler clears the session, the push alias and the tab host before
 * showing the login screen. Views and click handlers are wired by the xUtils annotations, so each
 * handler here runs only from a tap on the matching view id.
 */
package com.elsanix.treasure.ui.more;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.test.CallDialog;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.ui.login.LoginUI;

import java.util.Set;

/**
 * 更多
 * 
 */
@ContentView(R.layout.more)
public class MoreUI extends BaseUI {
	
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.more_user_info)
	private LinearLayout more_user_info;
	
 
	@ViewInject(R.id.tv_exit_denglu)
	private TextView tv_exit_denglu;
	
	@ViewInject(R.id.ll_shimingrenzheng)
	private LinearLayout ll_shimingrenzheng;	//实名认证

	@Override
	protected void back() {
		// Back here calls exit() from BaseUI rather than finish(), unlike the other screens in
		// this package.
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("更多");
		// The back arrow is hidden on this top-level page.
		backGone();

	}

	/**
	 * 跳往个人信息
	 * 
	 * @param v
	 */
	@OnClick({ R.id.more_user_info })
	private void userInfo(View v) {
		// An empty or null session id means no user is logged in, and the user info screen is then
		// not opened.
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			Intent intent = new Intent(getActivity(), UserInfo.class);
			startActivity(intent);
		}

	}

	/*
	 * 设置点击区
	 */
	@OnClick({ R.id.set })
	private void setOnClick(View v) {
		Intent intent = new Intent(getActivity(), MoreSetUI.class);
		startActivity(intent);

	}

	/*
	 * 我的二维码点击区
	 */
	@OnClick({ R.id.setcode })
	private void setCode(View v) {

		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {

			startActivity(new Intent(getActivity(), MySweepCode.class));

		}

	}

	/*
	 * 帮助点击区
	 */
	@OnClick({ R.id.help })
	private void helpOnClick(View v) {
		Intent intent = new Intent(getActivity(), HelpUI.class);
		startActivity(intent);

	}

	/*
	 * 下载点击区
	 */
	@OnClick({ R.id.downLoadManager })
	private void downOnClick(View v) {
		Intent intent = new Intent(getActivity(), DownloadUI.class);
		startActivity(intent);
	}

	/*
	 * 关于点击区
	 */
	@OnClick({ R.id.about })
	private void aboutOnClick(View v) {
		Intent intent = new Intent(getActivity(), AboutUI.class);
		startActivity(intent);
	}
	
	
	/*
	 * 实名认证点击区
	 */
	@OnClick({ R.id.ll_shimingrenzheng })
	private void smrz(View v) {
		if (TextUtils.isEmpty(application.getSessionid())) {
			makeText("请先登录");
		} else {
			// A missing card number only adds a toast; TrueNameUI still opens with an empty form,
			// while a set card number makes it show the stored details read-only.
			if(TextUtils.isEmpty(application.getUserBean().getCardno())){
				makeText("请先实名认证");
			}
			Intent intent = new Intent(getActivity(), TrueNameUI.class);
			startActivity(intent);
		}
		
		
	}

	/*
	 * 登陆退出点击区
	 */
	@OnClick({ R.id.tv_exit_denglu })
	protected void logout(View v) {

		if (TextUtils.isEmpty(application.getSessionid())) {
			tv_exit_denglu.setOnClickListener(null);
			Toast.makeText(getActivity(), "您处于未登录状态", Toast.LENGTH_LONG)
					.show();
		} else {

			// The dialog is final so the OK listener can dismiss it; nothing is cleared until OK
			// is tapped.
			final CallDialog cad = new CallDialog(this, "");
			cad.setTitle("确定要退出吗？");
			cad.setOkText("确定");
			cad.setOkButtonListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					cad.dismissDialog();
					// Clearing the session first makes every session check in this class treat the
					// user as logged out.
					application.setSession("");
					// An empty alias clears the JPush alias for this device; the callback only
					// logs the response code.
					JPushInterface.setAlias(getActivity(), "",
							new TagAliasCallback() {
								@Override
								public void gotResult(int responseCode, String alias,
										Set<String> tags) {
									Log.i("alials", responseCode
											+ "++++++++++++++++++++++++++++++");
								}
							});
					startActivity(new Intent(MoreUI.this, LoginUI.class));
					// Both the tab host and this page are finished, so pressing back on LoginUI
					// does not return to the logged-in tabs.
					TabUI.getTabUI().finish();
					finish();
				}
			});
			cad.showDialog();

		}

	}

	@Override
	protected void prepareData() {

	}
}
