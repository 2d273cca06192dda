/*
 * Receive-payment screen that shows a QR code image from an address given in the Intent and
 * refreshes it once a minute. setControlBasis loads the first image and schedules runnable on
 * handler. Each run reschedules itself before calling ShouKuanP.receivableMoney2, which answers
 * through setshoukuanImage with a new address. onDestroy removes the pending callback so the loop
 * stops with the Activity.
 */
package com.elsanix.treasure.ui.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.ReceivableBean;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.shoukaun)
public class ShouKuanUI extends BaseUI implements ShouKuanP.ShouKuanUIPface{
	@ViewInject(R.id.v_title_line)
	private View v_title_line;//标题下的阴影
	@ViewInject(R.id.iv_shoukuan_erweiam)
	private ImageView iv_shoukuan_erweiam;//二维码图片
	ShouKuanP shouKuanP;
	private BitmapUtils bitmapUtils;
	private String url;
	/**
	 * Delay in milliseconds for both the first refresh and each later one: 60000 ms is one minute.
	 */
	private int TIME = 60000;//网络每隔一分钟请求一次
	private int i=1;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("收款");
		v_title_line.setVisibility(View.GONE);//填满
		shouKuanP = new ShouKuanP(this, getActivity());
		bitmapUtils = new BitmapUtils();
		url = getIntent().getStringExtra("skurl");//二维码的url
			Log.i("URL",url+"--------------------------------------");
		// After a load, the cached copy for this address is cleared, so the next display of the
		// same address fetches it again rather than reusing an old code.
		bitmapUtils.display(iv_shoukuan_erweiam,url, new BitmapLoadCallBack<ImageView>(){
			@Override
			public void onLoadCompleted(ImageView container, String uri,
					Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				iv_shoukuan_erweiam.setImageBitmap(bitmap);
				bitmapUtils.clearCache(url);
			}
			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
			}
		});
		bitmapUtils.display(iv_shoukuan_erweiam,url);
		// Starts the refresh loop; without the removeCallbacks in onDestroy it would keep posting
		// after the screen closes.
		handler.postDelayed(runnable, TIME);
	}
	Handler handler = new Handler();
    Runnable runnable = new Runnable() {  
    @Override  
    public void run() {  
    try {  
    // The next run is posted before the request, so an exception from receivableMoney2 is caught
    // below and does not end the loop.
    handler.postDelayed(this, TIME);  
     shouKuanP.receivableMoney2();
      System.out.println("--------------do...");  
      
    } catch (Exception e) {  
     e.printStackTrace( );
     System.out.println("exception..."+e.getMessage());  
     }  
    }  
	}; 
	@Override
	protected void onDestroy() {
		// Each run posts itself once, so removing the pending post ends the cycle.
		handler.removeCallbacks(runnable);// 关闭后停止刷新
		super.onDestroy();
	}
	@Override
	protected void prepareData() {
		
	}


	
	@Override
	public void setshoukuanImage(ReceivableBean receivableBean) {
		
		// url is replaced before loading, so the clearCache call in the callback clears the new
		// address.
		url = receivableBean.getAddress();
		bitmapUtils.display(iv_shoukuan_erweiam,url, new BitmapLoadCallBack<ImageView>(){
			@Override
			public void onLoadCompleted(ImageView container, String uri,
					Bitmap bitmap, BitmapDisplayConfig config,
					BitmapLoadFrom from) {
				iv_shoukuan_erweiam.setImageBitmap(bitmap);
				bitmapUtils.clearCache(url);
			}
			@Override
			public void onLoadFailed(ImageView container, String uri,
					Drawable drawable) {
			}
		});
	
	}
	
	
}
