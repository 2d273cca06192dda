/*
 * Screen that shows the user agreement. prepareData creates a HelpP with this activity as its
 * HelpFace and requests the help data, and the getHelpBean callback renders the bean's
 * user_content as HTML in the text view.
 */
package com.elsanix.treasure.ui.vip;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.HelpBean;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.more.HelpP;

@ContentView(R.layout.retruntreasure_agreement)
public class ReturnTreasureAgreementUI extends BaseUI implements HelpP.HelpFace{
	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tv_return_agreement)
	private TextView textView;
	private HelpP helpP;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("返还宝用户协议内容");
	}

	@Override
	protected void prepareData() {
		helpP=new HelpP(this, getActivity());
		helpP.getHelpData();
	}

	@Override
	public void getHelpBean(HelpBean result) {
		// Html.fromHtml turns the markup into styled text before it is displayed.
		textView.setText(Html.fromHtml(result.getUser_content()));
	}

}
