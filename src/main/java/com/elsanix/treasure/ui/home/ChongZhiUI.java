/*
 * Recharge screen that shows the payment page for the current session in a WebView with
 * JavaScript, zoom and wide viewport enabled. setControlBasis builds the presenter, and
 * prepareData configures the WebView and loads the page. onActivityResult passes a chosen file
 * back to the pending upload callback.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.web.MyWebChromeClient;

/**
 * 充值
 * 
 */
@ContentView(R.layout.chongzhi)
public class ChongZhiUI extends BaseUI implements ChongZhiP.ChongZhiFace {
	@ViewInject(R.id.wv_chongzhi)
	private WebView webView;
	private ChongZhiP chongZhiP;
	@ViewInject(R.id.back)
	private ImageView back;
	public ValueCallback<Uri> mUploadMessage;
	public static final int FILECHOOSER_RESULTCODE = 1;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		chongZhiP = new ChongZhiP(this, getActivity());

	}

	@Override
	protected void prepareData() {

		setTitle("充值");

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// The session id from the application is appended as the final path segment of the page
		// address.
		String url = "http://app.example:8080/index.php/Home/Huiyuan/pay/Sessionid/"
				+ application.getSessionid();
		webView.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.e("--------->" + url);
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
		webView.setWebChromeClient(new MyWebChromeClient(this,mUploadMessage));

		webView.loadUrl(url);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A cancelled chooser or a missing intent delivers null, which still completes the
			// pending callback; clearing the field afterwards makes each callback receive exactly
			// one value.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		}
	}

	@Override
	public void getChongZhi() {
		
		
	}

}
