/*
 * Shows the receiving code image, first from the address passed in and then refreshed every 15
 * seconds. A Handler runs the runnable on a timer, and each run asks receivableUIP for a new
 * address. setReceivableImage loads that address into the same ImageView, and onDestroy cancels
 * the timer.
 */
package com.elsanix.treasure.ui.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.receivable)
public class ReceivableUI extends BaseUI implements ReceivableP.ReceivableUIPface {
	@ViewInject(R.id.iv_home_erweima)
	private ImageView iv_home_erweima;
	@ViewInject(R.id.v_title_line)
	private View v_title_line;

	private BitmapUtils bitmapUtils;

	ReceivableP receivableUIP;

	private String url1;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("付款");
		v_title_line.setVisibility(View.GONE);// 去掉横线
		receivableUIP = new ReceivableP(this, getActivity());
		
		// 获取二维码的图片
		bitmapUtils = new BitmapUtils();
		// The initial address comes from the "url" extra set by ReceivableP.receivableMoney.
		String url = getIntent().getStringExtra("url");
		bitmapUtils.display(iv_home_erweima, url, (new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				iv_home_erweima.setImageBitmap(bitmap);
				// Clearing the cache for the address after each load means a later display of the
				// same address is fetched again instead of being served from the cache.
				bitmapUtils.clearCache(url);
			}

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

			}
		}));
		
		// The first refresh runs 15000 ms after setup, and the runnable schedules each later one
		// itself.
		handler.postDelayed(runnable, TIME);		//每15秒执行一次runnable.
	}
	private int TIME = 15000;
	private int i = 1;
    Handler handler = new Handler();
    Runnable runnable = new Runnable(){
        @Override
        public void run() {
            try {
            	// Reposting before the request keeps the 15-second cycle going even if
            	// receivableMoney2 throws, since the catch only logs.
            	handler.postDelayed(this, TIME);
            	receivableUIP.receivableMoney2();
            	System.out.println("--------------do...");
               } catch (Exception e) {
                 e.printStackTrace();
                 System.out.println("exception..."+e.getMessage());
               }
            }
        };
	@Override
	protected void prepareData() {
	}


	@Override
	protected void onDestroy() {
		// Removing pending callbacks stops the self-reposting loop; without it the refresh would
		// keep running after the screen closes.
		handler.removeCallbacks(runnable);// 关闭后停止刷新
		super.onDestroy();
	}

	@Override
	public void setReceivableImage(String url) {
		// url1 keeps the latest address, so the load callback clears the cache for the address
		// that was just requested.
		url1 = url;
		bitmapUtils.display(iv_home_erweima, url, (new BitmapLoadCallBack<ImageView>() {

			@Override
			public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				iv_home_erweima.setImageBitmap(bitmap);
				bitmapUtils.clearCache(url1);
			}

			@Override
			public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

			}
		}));
	}
}
