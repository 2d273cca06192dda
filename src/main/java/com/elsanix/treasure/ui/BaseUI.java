/*
 * Subclasses supply back, setControlBasis and prepareData, and may override onCreate() and
 * onLoadOver. Both the hardware back key and the view with id back lead to back(). The title and
 * right-side helpers look up their views by id and do nothing when the layout lacks them. The tab
 * bar is registered with TabUI in onCreate and removed in onDestroy, so a tab root stays tracked
 * for its whole life.
 */
package com.elsanix.treasure.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.elsanix.treasure.MyApplication;
import com.elsanix.treasure.R;

/**
 * Base of every screen: onCreate() hook, layout and injection (@ContentView, @ViewInject, @OnClick),
 * title bar, then setControlBasis(), prepareData() and onLoadOver().
 */
public abstract class BaseUI extends FragmentActivity {

	protected MyApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();
		// Runs before the layout, so requestWindowFeature still works here.
		onCreate();
		// Injection has to come before the back lookup and setControlBasis, because it sets the
		// content view those calls search.
		ViewUtils.inject(this);
		View back = findViewById(R.id.back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
		}
		// 底部标签栏（四个标签页才有）
		TabUI.bindTabBar(this);
		setControlBasis();
		prepareData();
		onLoadOver();
	}

	protected void onCreate() {
	}

	protected abstract void back();

	protected abstract void setControlBasis();

	protected abstract void prepareData();

	/**
	 * Called once, after prepareData().
	 */
	public void onLoadOver() {
	}

	@Override
	public void onBackPressed() {
		back();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TabUI.unbindTabBar(this);
	}

	public FragmentActivity getActivity() {
		return this;
	}

	public void setTitle(String title) {
		super.setTitle(title);
		View view = findViewById(R.id.title);
		// The instanceof check also rules out null, so screens without a title view are left
		// alone.
		if (view instanceof TextView) {
			((TextView) view).setText(title);
		}
	}

	public void rightVisible(String text) {
		View view = findViewById(R.id.tv_right);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
			view.setVisibility(View.VISIBLE);
		}
	}

	public void rightVisible(int resId) {
		View view = findViewById(R.id.iv_right);
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(resId);
			view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the back arrow; it stays in the layout (GONE) as a popup anchor.
	 */
	public void backGone() {
		View view = findViewById(R.id.back);
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	public void makeText(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Back on a tab root: closes TabUI and the tabs.
	 */
	protected void exit() {
		TabUI tabUI = TabUI.getTabUI();
		if (tabUI != null) {
			tabUI.finish();
		}
		// Finishing this screen too covers the case where TabUI is already gone and the screen is
		// not a registered tab.
		finish();
	}
}
