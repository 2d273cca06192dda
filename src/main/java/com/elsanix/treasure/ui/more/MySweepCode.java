/*
 * Shows the user's QR codes and lets them share a link. setControlBasis builds the MySweepCodeP
 * presenter, prepareData asks it for both images, and it calls back into setsweepCodeImage and
 * setmysweepCodeImage with image addresses that BitmapUtils loads into the two ImageViews. The
 * top-right button opens the OnekeyShare panel with the URL held in the user bean.
 */
package com.elsanix.treasure.ui.more;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 我的二维码
 * 
 */
@ContentView(R.layout.mysweepcode)
public class MySweepCode extends BaseUI implements MySweepCodeP.MySweepCodeface {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.iv_more_set_shanghu)
	private ImageView iv_more_set_shanghu;
	@ViewInject(R.id.iv_more_set_tuijian)
	private ImageView iv_more_set_tuijian;
	@ViewInject(R.id.tv_more_tuijain)
	private TextView tv_more_tuijain;

	@ViewInject(R.id.ll_right)
	private ImageView ll_right;

	private MySweepCodeP mySweepCodep;
	private BitmapUtils bitmapUtils;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// ShareSDK is initialised here, before shareInfo can build an OnekeyShare.
		ShareSDK.initSDK(this);
		setTitle("二维码");
		rightVisible(R.drawable.fenxaing);
		bitmapUtils = new BitmapUtils();
		mySweepCodep = new MySweepCodeP(this, getActivity());
	}

	@Override
	protected void prepareData() {
		// Relies on setControlBasis having run first, since mySweepCodep is created there; the two
		// requests are sent back to back and each fills its own image.
		mySweepCodep.getShopErweima();
		mySweepCodep.getTuiJianErweima();
	}

	/*
	 * 分享点击区
	 */
	@OnClick({ R.id.ll_right })
	private void shareInfo(View view) {
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// The same user-bean URL serves as title link, content link and site link.
		final String url = application.getUserBean().getUrl();
		Log.i("afsdffasfdsd", url);
		// title标题
		oks.setTitle("未来支付");
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText("未来支付APP，把花出去的钱赚回来，消费等于投资，消费等于储蓄，不用担心未来没有养老钱，等于买了储蓄保险。");
		// url链接
		oks.setUrl(url);
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl(url);

		// 启动分享GUI
		oks.setShareType();
		oks.setSilent(true);
		oks.show(this);
	}

	@Override
	public void setsweepCodeImage(String url) {
		// The shop code and the label under it only appear when the user bean's getShop_name
		// returns "1"; otherwise the downloaded address is ignored.
		if ("1".equals(application.getUserBean().getShop_name())) {
			bitmapUtils.display(iv_more_set_shanghu, url);
			tv_more_tuijain.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void setmysweepCodeImage(String url) {
		bitmapUtils.display(iv_more_set_tuijian, url);
	}

}
