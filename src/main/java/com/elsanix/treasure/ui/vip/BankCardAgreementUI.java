/*
 * Displays the bank service agreement. prepareData asks HelpP for help data, with this screen as
 * its callback. getHelpBean then renders the bank_content field as HTML into the text view.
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

@ContentView(R.layout.bankcard_agreement)
public class BankCardAgreementUI extends BaseUI implements HelpP.HelpFace {
    @ViewInject(R.id.tv_bank_agreement)
    private TextView textView;
    @ViewInject(R.id.back)
    private ImageView back;

    private HelpP helpP;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("银行服务协议内容");
    }

    @Override
    protected void prepareData() {
        helpP = new HelpP(this, getActivity());
        helpP.getHelpData();
    }

    @Override
    public void getHelpBean(HelpBean result) {
        // Only the bank_content part of HelpBean is used here; Html.fromHtml turns its markup into
        // styled text.
        textView.setText(Html.fromHtml(result.getBank_content()));
    }

}
