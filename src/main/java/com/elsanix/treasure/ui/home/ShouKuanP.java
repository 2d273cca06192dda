package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.ReceivableBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * Presenter that loads the receiving-payment data (ReceivableBean) and passes it to the view.
 */
public class ShouKuanP extends PresenterBase {
    private ShouKuanUIPface face;
    public interface ShouKuanUIPface {
        void setshoukuanImage(ReceivableBean receivableBean);
    }

    public ShouKuanP(ShouKuanUIPface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    /**
     * Hands the result to the view, then opens ShouKuanUI with getAddress under "skurl".
     */
    public void receivableMoney() {
        Utils.getUtils().showProgressDialog(getActivity(),null);
        NetworkUtils.getNetworkUtils().shoukuan(new HttpBack<ReceivableBean>() {
            @Override
            public void onSuccess(ReceivableBean receivableBean) {
                face.setshoukuanImage(receivableBean);
                Intent intent = new Intent(getActivity(),ShouKuanUI.class);
                intent.putExtra("skurl",receivableBean.getAddress());
                Log.i("URL",receivableBean.getAddress()+"---------------------------");
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Same request as receivableMoney, but it only updates the current view and opens no screen.
     */
    public void receivableMoney2() {
        Utils.getUtils().showProgressDialog(getActivity(),null);
        NetworkUtils.getNetworkUtils().shoukuan(new HttpBack<ReceivableBean>() {
            @Override
            public void onSuccess(ReceivableBean receivableBean) {
                face.setshoukuanImage(receivableBean);
            }
        });
    }

}
