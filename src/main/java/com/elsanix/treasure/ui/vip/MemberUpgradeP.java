/*
 * Loads the price data for the upgrade screen. getMemberUpgradeData shows a progress dialog and
 * requests the data through NetworkUtils.get_money; on success it hands the MemberUpgradeBean to
 * the MemberUpgradeFace given at construction.
 */
package com.elsanix.treasure.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.MemberUpgradeBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class MemberUpgradeP extends PresenterBase {
    MemberUpgradeFace memberUpgradeFace;
    public MemberUpgradeP(MemberUpgradeFace memberUpgradeFace,FragmentActivity activity){
        this.memberUpgradeFace=memberUpgradeFace;
        setActivity(activity);
    }
    public interface MemberUpgradeFace{
        void getMemberUpgradeBean(MemberUpgradeBean memberUpgradeBean);
    }
    public void getMemberUpgradeData() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().get_money(new HttpBack<MemberUpgradeBean>() {
            @Override
            public void onSuccess(MemberUpgradeBean result) {
                // The base HttpBack handling runs before the result is delivered to the view.
                super.onSuccess(result);
                memberUpgradeFace.getMemberUpgradeBean(result);
            }

        });
    }
}
