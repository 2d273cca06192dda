/*
 * Screen that shows the merchant cooperation agreement. prepareData creates a HelpP with this
 * activity as its HelpFace and requests the help data. The getHelpBean callback logs the bean's
 * shop_content and then renders it as HTML in the text view.
 */
package com.elsanix.treasure.ui.vip;

import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.HelpBean;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.more.HelpP;

@ContentView(R.layout.shop_agreement)
public class ShopAgreementUI extends BaseUI implements HelpP.HelpFace{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tv_shop_agreement)
	private TextView textView;
	private HelpP helpP;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("返还宝商户合作协议内容");
	}

	@Override
	protected void prepareData() {
		helpP=new HelpP(this, getActivity());
		helpP.getHelpData();
	}

	@Override
	public void getHelpBean(HelpBean result) {
		Log.i("sssssss", result.getShop_content());
		// Html.fromHtml turns the markup into styled text before it is displayed.
		textView.setText(Html.fromHtml(result.getShop_content()));
	}

}
