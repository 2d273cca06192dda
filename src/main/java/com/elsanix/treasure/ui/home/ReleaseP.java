package com.elsanix.treasure.ui.home;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * Presenter for Release. It reads every input from ReleaseFace only at submit time.
 */
public class ReleaseP extends PresenterBase {
    private ReleaseFace myReleaseFace;

    public interface ReleaseFace {
        String getFbContent();

        String getImage1();

        String getImage2();

        String getImage3();

        String getImage4();

        String getImage5();

        String getImage6();

        String getImage7();

        String getImage8();

        String getImage9();

        String getLocation();

        String getLatitude();

        String getLongitude();
    }

    public ReleaseP(ReleaseFace myReleaseFace, FragmentActivity activity) {
        this.myReleaseFace = myReleaseFace;
        setActivity(activity);
    }

    public void publish() {
        // Empty text blocks the post with a prompt. Photos and location may be left empty.
        if (TextUtils.isEmpty(myReleaseFace.getFbContent())) {
            makeText("请输入您要发布的信息");
        } else {
            Utils.getUtils().showProgressDialog(getActivity(), null);
            Log.e("qweqeqwe",myReleaseFace.getImage1());
            // All nine image slots are sent, with "" for unused ones. The coordinates are sent as
            // whole-number text.
            NetworkUtils.getNetworkUtils().shangquan_fb(myReleaseFace.getFbContent(), myReleaseFace.getLocation(),myReleaseFace.getLongitude(),myReleaseFace.getLatitude(), myReleaseFace.getImage1(), myReleaseFace.getImage2(), myReleaseFace.getImage3(), myReleaseFace.getImage4(), myReleaseFace.getImage5(), myReleaseFace.getImage6(), myReleaseFace.getImage7(), myReleaseFace.getImage8(), myReleaseFace.getImage9(), new HttpBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // On success the compose screen closes without a message.
                    getActivity().finish();
                }
            });
        }
    }
}
