/*
 * Runs a once-per-second countdown on a verification-code button through the shared MUtils
 * handler. The button is locked and restyled until the count reaches zero, then its original look
 * returns.
 */
package com.elsanix.treasure.utils;

import android.widget.Button;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.LimitConfig;

/**
 * 验证码按钮倒计时
 * 
 */
public class HandlerCode {

	private int codeNum;

	private static HandlerCode handlerutils = null;

	public static HandlerCode getHandlerUtils() {
		if (handlerutils == null) {
			handlerutils = new HandlerCode();
		}
		return handlerutils;
	}

	/**
	 * 
	 * @param btnCode
	 *            用的button
	 * @param codeNum
	 *            显示的秒数
	 * @param colorId
	 *            可用时按钮的背景
	 * @param codeNumId
	 *            倒计时中按钮的背景
	 * @param btncolorId
	 *            可用时按钮文字颜色
	 * @param btncodeNumId
	 *            倒计时中按钮文字颜色
	 */
	public void handleCode(final Button btnCode, int codeNum, final int colorId, final int codeNumId, final int btncolorId, final int btncodeNumId) {
		// Nothing happens, not even the countdown, unless LimitConfig reports isLimit.
		if (LimitConfig.getLimitConfig().isLimit()) {
			// Stored on the shared singleton, so a second call resets the count that a running
			// countdown also reads.
			this.codeNum = codeNum;
			MUtils.getMUtils().getHandler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (btnCode != null) {
						if (HandlerCode.this.codeNum == 0) {
							btnCode.setBackgroundResource(colorId);
							btnCode.setClickable(true);
							btnCode.setText("获取验证码");
							// btncolorId and btncodeNumId go straight to setTextColor, so they
							// must be color values, not resource ids.
							btnCode.setTextColor(btncolorId);
						} else {
							btnCode.setBackgroundResource(codeNumId);
							btnCode.setClickable(false);
							// With codeNum 3, the ticks show 3, 2 and 1 one second apart, and the
							// fourth tick restores the button.
							btnCode.setText((HandlerCode.this.codeNum--) + "秒后重新获取");
							btnCode.setTextColor(btncodeNumId);
							MUtils.getMUtils().getHandler().postDelayed(this, 1000);
						}
					}
				}
			}, 1000);
		}
	}

}
