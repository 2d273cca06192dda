/*
 * Presenter that pays a merchant. fukuan_Shanghu shows a progress dialog and sends the amount,
 * phone and order number read from the face to fukuanshangjia. On success it opens TabUI, finishes
 * the payment activity and shows a confirmation toast.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.TabUI;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 付款页面
 */
public class FuKuan_PayP extends PresenterBase {
	private FuKuan_Payface fuKuan_Payface;

	public FuKuan_PayP(FuKuan_Payface face, FragmentActivity activity) {
		this.fuKuan_Payface = face;
		setActivity(activity);
	}

	/**
	 * 付款商家
	 */
	public void fukuan_Shanghu() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().fukuanshangjia(fuKuan_Payface.getmoney(),
				fuKuan_Payface.getPhone1(),fuKuan_Payface.getOrder(),new HttpBack<String>()
		{
			@Override
			public void onSuccess(String result) {
				//跳转到TabUI
				Intent intent = new Intent(getActivity(), TabUI.class);
				// Finishing after starting TabUI removes the payment screen from the back stack,
				// so Back does not return to it.
				getActivity().startActivity(intent);
				getActivity().finish();
				makeText("收款成功");
			}
		});
	}

	public interface FuKuan_Payface {
		String getPhone1();
		String getmoney();
		String getOrder();
	}
}
