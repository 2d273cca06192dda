/*
 * Shows a two-page pager of recommendation lists, a member list fragment and a
 * merchant-application fragment, with two text tabs and a sliding indicator view above it.
 * initView, run from prepareData, sets up the adapter and a page listener. The listener moves the
 * indicator while the pager scrolls and moves the selected state between tabs when a page settles.
 * onTabClick drives the same pager from the tab side, and both paths keep currentIndex equal to
 * the selected tab so the old tab can be deselected.
 */
package com.elsanix.treasure.ui.vip;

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
import com.elsanix.treasure.ui.home.fragment.MerchantApplicationFrag;
import com.elsanix.treasure.ui.home.fragment.RecommendedmemberFrag;
import com.elsanix.treasure.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推荐
 * */
@ContentView(R.layout.mytuijian)
public class MyTuiJIan extends BaseUI{
	@ViewInject(R.id.back)
	private ImageView back;
	/**
	 * Entries 0 and 1 match pager pages 0 and 1, so their order must follow the fragment list
	 * built in initView.
	 */
	private TextView[] tabs;
	private ViewPager viewPager;
	private int currentIndex;
	private View tab;
	@Override
	protected void back() {
		finish();
	}
	@Override
	protected void setControlBasis() {
		setTitle("我的推荐");
	}
	@Override
	protected void prepareData() {
		initView();
	}
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		tab = findViewById(R.id.message_tab0);
		tabs = new TextView[2];
		tabs[0] = (TextView) findViewById(R.id.textview1);
		tabs[1] = (TextView) findViewById(R.id.textview2);
		List<Fragment> list = new ArrayList<Fragment>();
		list.add(new RecommendedmemberFrag());
		list.add(new MerchantApplicationFrag());
		viewPager.setAdapter(new MsgPageAdapter(getSupportFragmentManager(), list));
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				tab.clearAnimation();
				// The tab recorded in currentIndex is deselected before the new page's tab is
				// selected, so the previous tab loses its selected state.
				tabs[currentIndex].setSelected(false);
				tabs[position].setSelected(true);
				currentIndex = position;
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Each step is 90 dp plus the indicator's width. If 90 dp is 180 px and the
				// indicator is 120 px wide, a step is 300 px, so halfway from page 0 to page 1
				// gives 150 px and resting on page 1 gives 300 px.
				int num = CommonUtils.dip2px(MyTuiJIan.this, 90);
				int width = num + tab.getWidth();
				int w = (int) (width * positionOffset) + (position * width);
				ViewHelper.setTranslationX(tab, w);
			}
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		// Calling setCurrentItem on the page the pager already shows fires no onPageSelected, so
		// the first tab is selected by hand on the next line.
		currentIndex = 0;
		viewPager.setCurrentItem(currentIndex);
		tabs[currentIndex].setSelected(true);
	
	}
	/**
	 * tab点击
	 */
	public void onTabClick(View v) {
		// A click on the tab that is already selected does nothing. An unknown id keeps
		// currentIndex and simply reselects the old tab.
		if (!v.isSelected()) {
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
			// The pager then reports onPageSelected, which finds currentIndex already updated and
			// leaves the same tab selected.
			viewPager.setCurrentItem(currentIndex, true);
		}
	}
	/**
	 * Serves, by position, the fragment instances built in initView; the page count is the list
	 * size.
	 */
	static class MsgPageAdapter extends FragmentPagerAdapter {
		List<Fragment> list;
		public MsgPageAdapter(FragmentManager fm,List<Fragment> list) {
			super(fm);
			this.list=list;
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
