/*
 * Lists the user's bank cards and lets the caller's mode decide what a tap does. onResume asks
 * MyBandCardP for the list each time the screen comes back. getBandCard feeds that list both to
 * the adapter and to bankCardBeanList, which the tap handler reads by position. The plus icon
 * opens AddBandCard, so a newly added card appears in the reload when this screen resumes.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.adapter.MyBandCardAdapter;
import com.elsanix.treasure.beans.BankCardBean;
import com.elsanix.treasure.ui.BaseUI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡
 *
 */
@ContentView(R.layout.vip_band_card)
public class MyBandCard extends BaseUI implements MyBandCardP.MyBandCardFace {


    @ViewInject(R.id.back)
    private ImageView back;//返回
    @ViewInject(R.id.iv_right)
    private ImageView iv_right;//+号
    @ViewInject(R.id.lv_bandCard)
    private ListView lv_bandCard;//银行卡列表
    /**
     * Starts empty and is replaced by each server result. Its positions match the adapter rows
     * because both come from the same list.
     */
    private List<BankCardBean.DsBean> bankCardBeanList;
    private MyBandCardP presenter;


    @Override
    protected void back() {
        finish();
    }

    @OnClick({R.id.iv_right})//设置监听点击事件
    protected void add(View v) {
        Intent intent = new Intent(this, AddBandCard.class);
        startActivity(intent);
    }

    private MyBandCardAdapter myBandCardAdapter;


    @Override
    protected void setControlBasis() {
        setTitle("我的银行卡");
        rightVisible(R.drawable.tianjiayinhangka);
        bankCardBeanList = new ArrayList<>();
        presenter = new MyBandCardP(this, getActivity());
        myBandCardAdapter = new MyBandCardAdapter();
        lv_bandCard.setAdapter(myBandCardAdapter);
    }

    @Override
    protected void prepareData() {
        lv_bandCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The where extra picks the mode. "vip" opens BandCradInfo with the whole list and
                // the tapped position. "zhuanchu" returns the card number, bank name and image to
                // the caller as RESULT_OK and closes. Any other value does nothing.
                String where = getIntent().getStringExtra("where");
                if (where.equals("vip")) {
                    Intent intent = new Intent(MyBandCard.this, BandCradInfo.class);
                    intent.putExtra("position", position);
                    intent.putExtra("list", (Serializable) bankCardBeanList);
                    startActivity(intent);
                } else {
                    if (where.equals("zhuanchu")) {
                        //点击进入取现转出界面
                        Intent intent = new Intent(MyBandCard.this, BandCradInfo.class);
                        intent.putExtra("position", position);
                        intent.putExtra("num", bankCardBeanList.get(position).getCard_id());
                        intent.putExtra("bank", bankCardBeanList.get(position).getBankname());
                        intent.putExtra("bank_pic", bankCardBeanList.get(position).getBank_url());
                        // The intent only carries the extras back to the caller; its target class
                        // is not started here.
                        getActivity().setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not only once during setup, refreshes the list after
        // returning from AddBandCard or BandCradInfo.
        presenter.bank_list();
    }

    @Override
    public void getBandCard(List bankCardBeanList) {
        myBandCardAdapter.setList(bankCardBeanList);
        this.bankCardBeanList = bankCardBeanList;
    }
}
