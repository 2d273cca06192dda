/*
 * Fetches the user's bank cards through NetworkUtils.bank_list and passes them to MyBandCardFace.
 * bank_list only delivers the list. bank_list2 delivers it too and then opens WithdrawalsUI
 * preloaded with the first card, or with placeholders when there is none.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.BankCardBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.home.WithdrawalsUI;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

/**
 * 我的银行卡表现层
 *
 */
public class MyBandCardP extends PresenterBase {
    private MyBandCardFace myBandCardFace;
    private List<BankCardBean.DsBean> bankCardBeanList;

    public MyBandCardP(MyBandCardFace myBandCardFace, FragmentActivity activity) {
        this.myBandCardFace = myBandCardFace;
        setActivity(activity);
    }

    public interface MyBandCardFace {
        void getBandCard(List bankCardBeanList);
    }

    /**
     * Shows a progress dialog before the request; the list reaches the view only on success.
     */
    public void bank_list() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().bank_list(new HttpBack<BankCardBean.DsBean>() {
            @Override
            public void onSuccess(List<BankCardBean.DsBean> ds) {
                super.onSuccess(ds);
                // The view receives the list as returned, including an empty one.
                myBandCardFace.getBandCard(ds);
            }

        });
    }

    public void bank_list2() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().bank_list(new HttpBack<BankCardBean.DsBean>() {
            @Override
            public void onSuccess(List<BankCardBean.DsBean> ds) {
                super.onSuccess(ds);
                myBandCardFace.getBandCard(ds);
                //获取网络获取的信息
                if (ds.size() == 0) {
                    // With an empty list WithdrawalsUI still opens, with the prompt 请选择银行卡 and an
                    // empty number and image.
                    Intent intent = new Intent(getActivity(), WithdrawalsUI.class);
                    intent.putExtra("bankname", "请选择银行卡");
                    intent.putExtra("banknum", "");
                    intent.putExtra("bankpic", "");
                    getActivity().startActivity(intent);
                } else {
                    // Otherwise the first card returned fills the bank name, number and image;
                    // with three cards, ds.get(0) is the one preselected.
                    Intent intent = new Intent(getActivity(), WithdrawalsUI.class);
                    intent.putExtra("bankname", ds.get(0).getBankname());
                    intent.putExtra("banknum", ds.get(0).getCard_id());
                    intent.putExtra("bankpic", ds.get(0).getBank_url());
                    getActivity().startActivity(intent);
                }
            }

        });
    }

}
