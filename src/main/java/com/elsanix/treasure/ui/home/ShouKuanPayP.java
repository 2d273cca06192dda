package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * Sends the same payment request as ShangHuPayP and adds a failure callback.
 */
public class ShouKuanPayP extends PresenterBase {
    private ShouKuan_Payface face;

    public interface ShouKuan_Payface{
        String getmoney();
        String getPhone1();
        String getOrder();
    }

    public ShouKuanPayP(ShouKuan_Payface face, FragmentActivity activity){
        this.face = face;
        setActivity(activity);

    }
    public void shoukuan_Shanghu() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().shoukuanshangjia(face.getmoney(),face.getPhone1(),face.getOrder(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                // On success it returns to TabUI, closes this screen and shows the success
                // message.
                Intent intent = new Intent(getActivity(),TabUI.class);
                getActivity().startActivity(intent);
                getActivity().finish();
                makeText("付款成功");
            }

            @Override
            public void onFailure(String tag, String msg) {
                // Keeps HttpBack's default failure handling. The print only adds a console line.
                super.onFailure(tag, msg);
                System.out.println("f---------");
            }
        });
    }
}
