/*
 * Wraps a Dialog whose decor view is emptied and refilled with call_dialog_layout, giving a title
 * text and two text buttons. Everything is built in the constructor, so the setters work before or
 * after showDialog. By default this class handles both buttons and only dismisses. A listener set
 * through setOkButtonListener or setNoButtonListener replaces that default, and it has to dismiss
 * the dialog itself if that is wanted.
 */
package com.elsanix.treasure.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsanix.treasure.R;

/**
 * A two-button confirm dialog: a title line, a cancel button and an OK button. Both buttons only
 * dismiss it until a listener replaces them.
 */
public class CallDialog implements View.OnClickListener {
	Dialog dialog;
	Activity activity;
	private TextView phone_number;
	private TextView cancel;
	private TextView phone;

	public CallDialog(Context activity, String callNumber) {
		super();
		// The context must be an Activity, otherwise the cast throws.
		this.activity = (Activity) activity;
		init();
	}

	private void init() {
		dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
		// Removing the default content leaves only the inflated layout, and the transparent
		// background lets the layout's own shape show.
		viewGroup.removeAllViews();
		viewGroup.setBackgroundColor(Color.TRANSPARENT);
		LayoutInflater.from(activity).inflate(R.layout.call_dialog_layout, viewGroup, true);
		// The views are looked up in the decor view because that is where the layout was inflated.
		// These ids must exist in call_dialog_layout, or the setters throw.
		phone_number = (TextView) viewGroup.findViewById(R.id.call_phone_number);
		cancel = (TextView) viewGroup.findViewById(R.id.call_cancel);
		phone = (TextView) viewGroup.findViewById(R.id.call_phone);
		cancel.setOnClickListener(this);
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

	public void setNoText(CharSequence text) {
		cancel.setText(text);
	}

	/**
	 * The OK button.
	 */
	public void setOkButtonListener(View.OnClickListener listener) {
		phone.setOnClickListener(listener);
	}

	/**
	 * The cancel button.
	 */
	public void setNoButtonListener(View.OnClickListener listener) {
		cancel.setOnClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
