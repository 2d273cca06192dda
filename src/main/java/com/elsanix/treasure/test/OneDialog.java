/*
 * Shows a phone number in a dialog whose button starts a direct call to that number through the
 * activity and then closes the dialog.
 */
package com.elsanix.treasure.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanix.treasure.R;

public class OneDialog implements View.OnClickListener {
	Dialog dialog;
	Activity activity;
	String callNumber;
	private TextView phone_number;
	private TextView phone;

	/**
	 * The Context must be an Activity or the cast throws, and init runs here so the views exist
	 * before any setter is called.
	 */
	public OneDialog(Context activity, String callNumber) {
		super();
		this.activity = (Activity) activity;
		this.callNumber = callNumber;
		init();
	}

	private void init() {
		dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		// Clearing the decor view and making it transparent lets the inflated layout replace the
		// dialog's default frame.
		ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
		viewGroup.removeAllViews();
		viewGroup.setBackgroundColor(Color.TRANSPARENT);
		LayoutInflater.from(activity).inflate(R.layout.one_dialog_layout, viewGroup, true);
		phone_number = (TextView) viewGroup.findViewById(R.id.call_phone_number);
		phone = (TextView) viewGroup.findViewById(R.id.call_phone);
		// Numbers of 11 or more characters are split 3-4-rest, so 13812345678 shows as
		// 138-1234-5678. Shorter numbers show unchanged, and a null number throws here.
		if (callNumber.length() >= 11) {
			String ph = callNumber.substring(0, 3);
			String ph2 = callNumber.substring(3, 7);
			String ph3 = callNumber.substring(7, callNumber.length());
			phone_number.setText(ph + "-" + ph2 + "-" + ph3);
		} else {
			phone_number.setText(callNumber);
		}
		phone.setOnClickListener(this);
	}

	public void showDialog() {
		dialog.show();
	}

	public void dismissDialog() {
		dialog.dismiss();
	}

	public void setTitle(CharSequence text) {
		phone_number.setText(text);
	}

	public void setOkText(CharSequence text) {
		phone.setText(text);
	}

	public void setTitle(int text) {
		phone_number.setText(text);
	}

	/**
	 * Replacing the listener drops the built-in call action below.
	 */
	public void setOkButtonListener(View.OnClickListener listener) {
		phone.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_phone:
			// Dials the raw callNumber rather than the formatted text, and ACTION_CALL needs the
			// CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber));
			activity.startActivity(intent);
			dialog.dismiss();
			break;

		default:
			break;
		}
	}

}
