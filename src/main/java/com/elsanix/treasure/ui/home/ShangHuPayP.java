package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * Presenter that sends a payment: the amount typed by the user, the payee's phone and the order
 * number.
 */
public class ShangHuPayP extends PresenterBase {
    private ShangHu_Payface face;

    public interface ShangHu_Payface{
        String getmoney();
        String getPhone1();
        String getOrder();

    }

    public ShangHuPayP(ShangHu_Payface face, FragmentActivity activity){
        this.face = face;
        setActivity(activity);

    }
    public void shoukuan_Shanghu() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        // The amount goes as typed. Nothing here checks it for empty or non-numeric text.
        NetworkUtils.getNetworkUtils().shoukuanshangjia(face.getmoney(),face.getPhone1(),face.getOrder(), new HttpBack<String>() {

            @Override
            public void onSuccess(String result) {
                // On success it returns to TabUI, closes this screen, then shows the success
                // message.
                Intent intent = new Intent(getActivity(),TabUI.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                makeText("付款成功");
            }
        });
    }
}
