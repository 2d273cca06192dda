package com.elsanix.treasure.ui.home;

import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.RechargeYinAdapter;
import com.elsanix.treasure.ui.BaseUI;

/**
 * Screen that lists the payment choices in a MyListView.
 */
@ContentView(R.layout.recharge_yin)
public class RechargeYinUI extends BaseUI {
    @ViewInject(R.id.mlv_recharge_yin)
    private MyListView mlv_recharge_yin;
    private RechargeYinAdapter rechargeYinAdapter;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("选择支付方式");
        // prepareData attaches this adapter to the list, so it has to be created here first.
        rechargeYinAdapter = new RechargeYinAdapter();
    }

    @Override
    protected void prepareData() {
        mlv_recharge_yin.setAdapter(rechargeYinAdapter);
    }
}
