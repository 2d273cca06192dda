/*
 * Runs real-name verification in two requests. After checking that both name and ID number are
 * filled, getTrueName sends them and the JSON answer is parsed with Gson into a TrueNameBean,
 * which is also passed to the view. If isok is 1, sendNameCode is sent with that bean's code plus
 * the same name and number; its success stores both in the user bean and moves on to AddBandCard.
 * The first bean is kept in a field because the second request's failure handler reads its code.
 */
package com.elsanix.treasure.ui.more;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.treasure.beans.TrueNameBean;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.ui.PresenterBase;
import com.elsanix.treasure.ui.vip.AddBandCard;
import com.elsanix.treasure.utils.NetworkUtils;

/**
 * 实名认证
 * 
 */
public class TrueNameP extends PresenterBase {

	public interface TrueNameFace {

		public String getTrueName();

		public String getTrueNum();

		/**
		 * Called with every parsed answer, including null when Gson yields nothing.
		 */
		public void getBean(TrueNameBean trueNameBean);

	}

	private TrueNameFace trueNameFace;
	private TrueNameBean trueNameBean;

	public TrueNameP(TrueNameFace trueNameFace, FragmentActivity activity) {
		this.trueNameFace = trueNameFace;
		setActivity(activity);
	}

	public void getTrueNameResult() {
		// Name is checked before ID number, so an empty name hides a missing number.
		if (TextUtils.isEmpty(trueNameFace.getTrueName())) {
			makeText("请输入姓名");
		} else if (TextUtils.isEmpty(trueNameFace.getTrueNum())) {
			makeText("请输入身份证号");
		} else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils
					.getNetworkUtils()
					.getTrueName(trueNameFace.getTrueName(),
							trueNameFace.getTrueNum(),
							new HttpBack<String>() {
								public void onString(String result) {
									super.onSuccess(result);
									Gson gson = new Gson();
									trueNameBean = gson.fromJson(result,
											TrueNameBean.class);
									trueNameFace.getBean(trueNameBean);
									// An isok of 1 starts the second request, and an isok of 0 or
									// a null bean shows the failure toast; any other isok value
									// shows nothing.
									if (trueNameBean != null && trueNameBean.getIsok() == 1) {// 认证成功发送验证码成功
										Utils.getUtils().showProgressDialog(
												getActivity(), null);
										// The int code from the first answer is turned into a
										// string by appending "" before it is sent.
										NetworkUtils
												.getNetworkUtils()
												.sendNameCode(
														trueNameBean.getCode()
																+ "",
														trueNameFace
																.getTrueName(),
														trueNameFace
																.getTrueNum(),
														new HttpBack<TrueNameBean>() {
															@Override
															public void onSuccess(
																	TrueNameBean result) {
																// Only after the second request succeeds are name
																// and card number copied into the user bean, which
																// makes MoreUI and TrueNameUI treat the user as
																// verified.
																UserBean userBean = application
																		.getUserBean();
																userBean.setXingming(trueNameFace
																		.getTrueName());
																userBean.setCardno(trueNameFace
																		.getTrueNum());
																application
																		.setUserBean(userBean);
																makeText("请添加银行卡");
																getActivity().startActivity(new Intent(getActivity(), AddBandCard.class));
																getActivity().finish();
																
															}

															public void onFailure(
																	String tag,
																	String msg) {
																// Failure messages are chosen from the first
																// answer's code, not from msg: codes 2 and 3 each
																// get their own toast, and other codes show nothing.
																if (trueNameBean
																		.getCode() == 2) {
																	makeText("您的身份证号与姓名不一致");
																} else if (trueNameBean
																		.getCode() == 3) {
																	makeText("无此身份证号码");
																}
															}

														});
									} else if (trueNameBean == null || trueNameBean.getIsok() == 0) {
										// 认证失败
										makeText("认证失败，请重试");
									}

								}

							});
		}
	}
}
