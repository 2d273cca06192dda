/*
 * Shows two fragments in a ViewPager with a pair of text tabs and an indicator view that slides
 * under them. Page swipes and tab taps both keep currentIndex and the selected tab in step with
 * the visible page.
 */
package com.elsanix.treasure.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nineoldandroids.view.ViewHelper;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.home.fragment.OnThisBillFrag;
import com.elsanix.treasure.ui.home.fragment.ReturnCUrrencyFrag;
import com.elsanix.treasure.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * viewpager + fragment
 * 
 */

@ContentView(R.layout.mybill)
public class MyBillUI extends BaseUI {
	@ViewInject(R.id.back)
	private ImageView back;

	private ViewPager viewPager;
	private View tab;
	private TextView[] tabs;
	private int currentIndex;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("账单");
	}

	@Override
	protected void prepareData() {
		initView();
	}

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);

		tab = findViewById(R.id.message_tab0);

		// The tab array needs as many entries as the fragment list, since onPageSelected indexes
		// it by page position.
		tabs = new TextView[2];// 2是个数
		tabs[0] = (TextView) findViewById(R.id.textview1);
		tabs[1] = (TextView) findViewById(R.id.textview2);

		final List<Fragment> list = new ArrayList<Fragment>();

		list.add(new OnThisBillFrag());
		list.add(new ReturnCUrrencyFrag());

		viewPager.setAdapter(new MsgPageAdapter(getSupportFragmentManager(), list));

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Deselects the tab at the old currentIndex before recording the new position, so
				// only the current page's tab stays selected.
				tab.clearAnimation();
				tabs[currentIndex].setSelected(false);
				tabs[position].setSelected(true);
				currentIndex = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The indicator moves by its own width plus 90 dp for each page, scaled by the
				// scroll offset. For example, if tab is 180 px wide and the 90 dp come to 180 px,
				// width is 360. Position 0 at offset 0.5 then gives 180, and position 1 at offset
				// 0 gives 360.
				int num =CommonUtils. dip2px(MyBillUI.this, 90);
				int width = tab.getWidth()+num;
				 int w = (int) (width * positionOffset);
				 w = width * position + w; 
				ViewHelper.setTranslationX(tab, w);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		currentIndex = 0;
		viewPager.setCurrentItem(currentIndex);
		tabs[currentIndex].setSelected(true);
	}

	public void onTabClick(View v) {
		// Tapping the tab that is already selected does nothing. An unknown view ID keeps
		// currentIndex and just selects the same tab again.
		if (v.isSelected()) {
			return;
		}
		tabs[currentIndex].setSelected(false);
		switch (v.getId()) {
		case R.id.textview1:
			currentIndex = 0;
			break;
		case R.id.textview2:
			currentIndex = 1;
			break;
		default:
			break;
		}
		tabs[currentIndex].setSelected(true);
		viewPager.setCurrentItem(currentIndex, true);
	}

	/**
	 * Serves the prebuilt fragments in list order; getItem returns those same instances and never
	 * builds new ones.
	 */
	static class MsgPageAdapter extends FragmentPagerAdapter {

		List<Fragment> list;

		public MsgPageAdapter(FragmentManager fm, List<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

}
