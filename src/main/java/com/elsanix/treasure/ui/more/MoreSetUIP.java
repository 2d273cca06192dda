/*
 * Asks the server whether a gesture password is already set and reacts to the answer: a toast when
 * it is, or a jump to GetTrue when it is not. The presenter is bound to the activity passed to its
 * constructor, which supplies both the toast and the launch context.
 */
package com.elsanix.treasure.ui.more;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.treasure.beans.ShouShiPwdBean;
import com.elsanix.treasure.beans.TrueNameBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 更多列表实名认证判断是否是手势密码 已设置 不能跳转修改手势密码界面
 * 
 */
public class MoreSetUIP extends PresenterBase {

	private TrueNameBean trueNameBean;

	public MoreSetUIP(FragmentActivity activity) {
		setActivity(activity);
	}

	ShouShiPwdBean shouShiPwdBean = new ShouShiPwdBean();

	public void checkShouShiPwd() {
		NetworkUtils.getNetworkUtils().isShouShiPwd(new HttpBack<String>() {
			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				shouShiPwdBean = gson.fromJson(result, ShouShiPwdBean.class);
				// Only the exact strings "1" and "0" are handled; any other ds value leaves the
				// screen unchanged.
				if ("1".equals(shouShiPwdBean.getDs())) {
					makeText("您已经设置过手势密码");
				} else if ("0".equals(shouShiPwdBean.getDs())) {
					getActivity().startActivity(
							new Intent(getActivity(), GetTrue.class));
				}
			}
		});
	}
}
