package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.LoginUtils;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.BankBean;
import com.elsanix.treasure.beans.TrueBankCardBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 填写银行卡
 */
public class WriterBandCardP extends PresenterBase {
    private WriterBandCardFace myBandCardP;

    public WriterBandCardP(WriterBandCardFace myBandCardP, FragmentActivity activity) {
        this.myBandCardP = myBandCardP;
        setActivity(activity);
    }

    WriterBandCardP WriterBandCardP_2;

    public interface WriterBandCardFace {
        void setBank(String cardName);

        void getBank(BankBean beans);

        String getAddBandCardName();

        String getAddBandCardNumber();

        String getWriterBandCardName();

        String getWriterBandCardNmber();

        void showBank();
    }

    public void add_bank() {
        String bank_name = myBandCardP.getWriterBandCardName();
        if (TextUtils.isEmpty(bank_name)) {
            makeText("请选择银行卡");
            return;
        }
        String bank_card = myBandCardP.getWriterBandCardNmber();
        boolean check = LoginUtils.getLoginUtils().checkPhone(bank_card);
        if (!check) {
            makeText("请输入正确的手机号");
            return;
        }
        String realname = myBandCardP.getAddBandCardName();
        String idCard = myBandCardP.getAddBandCardNumber();
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().getBankCard(idCard, realname, bank_card, new HttpBack<String>() {
            @Override
            public void onString(String result) {
                Gson gson = new Gson();
                TrueBankCardBean bean = new TrueBankCardBean();
                //将数据解析为bean类
                bean = gson.fromJson(result, TrueBankCardBean.class);
                if (bean != null && bean.getCode() == 1) {
                    Utils.getUtils().showProgressDialog(getActivity(), null);
                    NetworkUtils.getNetworkUtils().add_bank(myBandCardP.getAddBandCardName(), myBandCardP.getAddBandCardNumber(), myBandCardP.getWriterBandCardName(), myBandCardP.getWriterBandCardNmber(), new HttpBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            getActivity().startActivity(new Intent(getActivity(), AddSucess.class));
                            getActivity().finish();
                        }

                    });
                } else {
                    makeText("添加失败");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg); // the answer itself has no msg; a network error has
            }
        });

    }

    public void get_bank() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().zhichi_bank(new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                Gson gson = new Gson();
                BankBean bean = new BankBean();
                bean = gson.fromJson(t, BankBean.class);
                myBandCardP.getBank(bean);
                myBandCardP.showBank();

            }
        });
    }
}
