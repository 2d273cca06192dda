/*
 * Presenter behind the bank-card form: it fetches the list of supported banks and submits a new
 * card in two network steps. add_bank checks the chosen bank and phone, verifies the card through
 * getBankCard, and only when that reply parses with code 1 does it send add_bank. It then opens
 * AddSucess and closes the form. get_bank parses the bank list and hands it to the view, which
 * stores it and then shows the picker.
 */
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
    /**
     * The view this presenter reads input from and reports back to.
     */
    private WriterBandCardFace writerBandCardFace;

    public WriterBandCardP(WriterBandCardFace writerBandCardFace, FragmentActivity activity) {
        this.writerBandCardFace = writerBandCardFace;
        setActivity(activity);
    }

    /**
     * Contract the activity fulfils: getters expose form fields and Intent extras, and
     * getBank/showBank receive the fetched bank list.
     */
    public interface WriterBandCardFace {
        void setBank(String cardName);

        void getBank(BankBean beans);

        String getAddBandCardName();

        String getAddBandCardNumber();

        String getWriterBandCardName();

        String getWriterBandCardPhone();

        void showBank();
    }

    public void add_bank() {
        // The bank is checked before the phone, so with both invalid only 请选择银行卡 is shown.
        String bank_name = writerBandCardFace.getWriterBandCardName();
        if (TextUtils.isEmpty(bank_name)) {
            makeText("请选择银行卡");
            return;
        }
        String phone = writerBandCardFace.getWriterBandCardPhone();
        if (!LoginUtils.getLoginUtils().checkPhone(phone)) {
            makeText("请输入正确的手机号");
            return;
        }
        // Name and card number come from the view's Intent extras, not from fields on this form.
        String realname = writerBandCardFace.getAddBandCardName();
        String cardNo = writerBandCardFace.getAddBandCardNumber();
        Utils.getUtils().showProgressDialog(getActivity(), null);
        // First request verifies the card number, name and phone together before anything is
        // stored.
        NetworkUtils.getNetworkUtils().getBankCard(cardNo, realname, phone, new HttpBack<String>() {
            @Override
            public void onString(String result) {
                Gson gson = new Gson();
                //将数据解析为bean类
                TrueBankCardBean bean = gson.fromJson(result, TrueBankCardBean.class);
                // Covers both a null parse result and any code other than 1; either case shows
                // 添加失败 and skips the second request.
                if (bean != null && bean.getCode() == 1) {
                    Utils.getUtils().showProgressDialog(getActivity(), null);
                    // Values are read again through the face, so they reflect the form as it is
                    // when the verification reply arrives.
                    NetworkUtils.getNetworkUtils().add_bank(writerBandCardFace.getAddBandCardName(), writerBandCardFace.getAddBandCardNumber(), writerBandCardFace.getWriterBandCardName(), writerBandCardFace.getWriterBandCardPhone(), new HttpBack<String>() {
                        @Override
                        public void onSuccess(String t) {
                            getActivity().startActivity(new Intent(getActivity(), AddSucess.class));
                            // Finishing the form means the back button from the success screen
                            // does not return to it.
                            getActivity().finish();
                        }

                    });
                } else {
                    makeText("添加失败");
                }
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
                BankBean bean = gson.fromJson(t, BankBean.class);
                // Must come before showBank, because showBank reads the bean stored here.
                writerBandCardFace.getBank(bean);
                writerBandCardFace.showBank();

            }
        });
    }
}
