/*
 * Sends the member-upgrade payment: getPay pulls the chosen level and payment password from its
 * MemberUpgradePayface at call time and passes them to huiyuan_shengji.
 */
package com.elsanix.treasure.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

public class MemberUpgradePayP extends PresenterBase {
    private MemberUpgradePayface face;

    public MemberUpgradePayP(MemberUpgradePayface face, FragmentActivity activity) {
        this.face = face;
        setActivity(activity);
    }

    public void getPay() {
        NetworkUtils.getNetworkUtils().huiyuan_shengji(face.getHuiYuan(), face.getPayPassword(), new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                // On success the hosting activity is closed and the result string is not read.
                getActivity().finish();
            }
        });
    }

    public interface MemberUpgradePayface {
        /**
         * 会员等级
         *
         * @return
         */
        public String getHuiYuan();

        public String getPayPassword();
    }
}
