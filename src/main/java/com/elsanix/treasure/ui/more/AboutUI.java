/*
 * Shows the about-us text. prepareData starts a HelpP request, and when the reply comes back
 * through getHelpBean its about_us field is rendered as HTML into the text view.
 */
package com.elsanix.treasure.ui.more;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.HelpBean;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.guanyuwm)
public class AboutUI extends BaseUI implements HelpP.HelpFace {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tv_help)
	private TextView textView;
	private HelpP helpP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("关于我们");
	}

	@Override
	protected void prepareData() {
		helpP = new HelpP(this, getActivity());
		helpP.getHelpData();
	}

	@Override
	public void getHelpBean(HelpBean result) {
		// HelpUI uses the same HelpBean reply but shows its user-help field instead.
		textView.setText(Html.fromHtml(result.getAbout_us()));
	}
}
