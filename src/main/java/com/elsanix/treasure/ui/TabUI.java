/*
 * Keeps a static reference to the live main activity and a static list of the tab roots registered
 * by bindTabBar. showTab starts a tab root with REORDER_TO_FRONT, so an existing instance is moved
 * up instead of a second one being made; onCreate and onNewIntent both pass the "from" extra to
 * it. While TabUI lives it installs the application's logout handler. That handler clears the
 * session and the push alias, opens LoginUI and finishes TabUI, which in turn finishes every tab
 * root.
 */
package com.elsanix.treasure.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.elsanix.treasure.MyApplication;
import com.elsanix.treasure.R;
import com.elsanix.treasure.interfaces.Logout;
import com.elsanix.treasure.ui.home.HomeUI;
import com.elsanix.treasure.ui.login.LoginUI;
import com.elsanix.treasure.ui.messge.MessgeUI;
import com.elsanix.treasure.ui.more.MoreUI;
import com.elsanix.treasure.ui.vip.VipUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen (launchMode singleTask). The four tab roots are started as activities above it, each
 * showing the tab bar; the int extra "from" picks the tab: 1 首页, 2 会员, 3 消息, 4 更多.
 * Started again (after login or payment) it lands on the home tab; finishing it closes the tabs.
 */
public class TabUI extends Activity {

	private static final Class<?>[] TABS = { HomeUI.class, VipUI.class, MessgeUI.class, MoreUI.class };
	private static final int[] TAB_IDS = { R.id.tab_home, R.id.tab_vip, R.id.tab_messge, R.id.tab_more };

	private static TabUI tabUI;
	/** The live tab roots. */
	private static final List<Activity> tabs = new ArrayList<Activity>();

	private MyApplication application;

	public static TabUI getTabUI() {
		return tabUI;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tabUI = this;
		application = (MyApplication) getApplication();
		// 登录失效：清除登录状态，回到登录页
		application.setLogout(new Logout() {
			@Override
			public void OnLogout() {
				application.setSession("");
				JPushInterface.setAlias(TabUI.this, "", null);
				startActivity(new Intent(TabUI.this, LoginUI.class));
				finish();
			}
		});
		showTab(this, getIntent().getIntExtra("from", 1));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the latest launch, so later reads see the new extras.
		setIntent(intent);
		showTab(this, intent.getIntExtra("from", 1));
	}

	@Override
	public void finish() {
		super.finish();
		// Iterates over a copy, because finishing a tab leads to unbindTabBar removing it from
		// tabs.
		for (Activity tab : new ArrayList<Activity>(tabs)) {
			tab.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer TabUI may already have replaced the static reference; clearing only this
		// instance's state leaves the newer one intact.
		if (tabUI == this) {
			tabUI = null;
			application.setLogout(null);
		}
	}

	/**
	 * Brings tab root number from (1..4) to the front, starting it if needed.
	 */
	static void showTab(Activity activity, int from) {
		// Out-of-range values fall back to home. For example, from 0 or 5 opens HomeUI, while from
		// 3 opens MessgeUI through TABS[2].
		if (from < 1 || from > TABS.length) {
			from = 1;
		}
		Intent intent = new Intent(activity, TABS[from - 1]);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivity(intent);
	}

	/**
	 * Wires the tab bar of a tab root (nothing when the layout has none) and keeps the root, so that
	 * finishing TabUI closes it.
	 */
	static void bindTabBar(final Activity activity) {
		// The home tab view marks a layout that has the tab bar; screens without it are not
		// registered.
		if (activity.findViewById(R.id.tab_home) == null) {
			return;
		}
		tabs.add(activity);
		for (int i = 0; i < TAB_IDS.length; i++) {
			View tab = activity.findViewById(TAB_IDS[i]);
			if (tab == null) {
				continue;
			}
			final int from = i + 1;
			tab.setSelected(TABS[i] == activity.getClass());
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the tab of the current root does nothing.
					if (TABS[from - 1] != activity.getClass()) {
						showTab(activity, from);
					}
				}
			});
		}
	}

	static void unbindTabBar(Activity activity) {
		tabs.remove(activity);
	}
}
