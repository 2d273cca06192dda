/*
 * setControlBasis reads the URL list and builds a pager adapter. The adapter makes one ImageView
 * per page, loads its URL with BitmapUtils and removes the view when the pager drops the page.
 * prepareData then jumps to the start index and sets the title, and after that the page listener
 * keeps the title in step.
 */
package com.elsanix.treasure.ui.home.photoview;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

import java.util.ArrayList;

/**
 * 商圈大图：从 image_index 开始翻看 image_urls 里的图片，标题显示“第几张/共几张”。
 */
@ContentView(R.layout.image_pager)
public class ImagePagerActivity extends BaseUI {
	@ViewInject(R.id.vp_image_pager)
	private ViewPager vp_image_pager;
	private ArrayList<String> urls;
	private BitmapUtils bitmapUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		urls = getIntent().getStringArrayListExtra("image_urls");
		bitmapUtils = new BitmapUtils();
		vp_image_pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its ImageView itself, so the pager compares the two
				// directly.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(container.getContext());
				bitmapUtils.display(imageView, urls.get(position));
				container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		vp_image_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setTitle((position + 1) + "/" + urls.size());
			}
		});
	}

	@Override
	protected void prepareData() {
		// This runs after the adapter is set, so the index can take effect. The pager clamps an
		// index that is too large; for example, 12 with 9 URLs shows 9/9. The title is set
		// directly below because selecting the page that is already current fires no page change.
		vp_image_pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
		setTitle((vp_image_pager.getCurrentItem() + 1) + "/" + urls.size());
	}
}
