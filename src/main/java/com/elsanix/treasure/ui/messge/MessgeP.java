/*
 * Fetches one page of messages, eight per page, and hands the list to the MessgePface view. The
 * page number is sent as a string, and once the list is delivered it is echoed back in a toast.
 */
package com.elsanix.treasure.ui.messge;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.MessageUIBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

public class MessgeP extends PresenterBase {

	public interface MessgePface {
		public void getMessageUIBean(List<MessageUIBean> list);

		public int getTotalCount();
	}

	private MessgePface messgePface;


	public MessgeP(MessgePface messgePface, FragmentActivity activity) {
		this.messgePface = messgePface;
		setActivity(activity);
	}
	
	public void getMessage(final int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().message_list(String.valueOf(page), "8",
				new HttpBack<MessageUIBean>() {
					@Override
					public void onSuccess(List<MessageUIBean> list) {
						// The session check runs only after the response arrives. With no session
						// id the list is dropped and the user is told to log in instead.
						if (TextUtils.isEmpty(application.getSessionid())) {
							makeText("请先登录");
						} else {
							messgePface.getMessageUIBean(list);
							makeText("第" + page + "页");
						}
					}
				});
	}

}
