/*
 * Shows a two-option radio dialog and keeps the current choice in type through a change listener.
 * The choice is exposed through getType after either button closes the dialog.
 */
package com.elsanix.treasure.test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsanix.treasure.R;

/**
 * A two-choice dialog. type records the choice as 2 for male and 1 for female.
 */
public class SexDialog implements View.OnClickListener {
	Dialog dialog;
	Activity activity;
	String sex;
	private TextView phone_number;
	private TextView cancel;
	private TextView phone;
	private RadioButton male;
	private RadioButton female;
	private RadioGroup high_rg_mor;
	/**
	 * Starts at 1, so getType returns 1 even when no option was ever checked.
	 */
	public int type = 1;

	/**
	 * The Context must be an Activity or the cast throws.
	 */
	public SexDialog(Context activity, String sex) {
		super();
		this.activity = (Activity) activity;
		this.sex = sex;
		init();
	}

	private void init() {
		dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(true);
		ViewGroup viewGroup = (ViewGroup) dialog.getWindow().getDecorView();
		viewGroup.removeAllViews();
		viewGroup.setBackgroundColor(Color.TRANSPARENT);
		LayoutInflater.from(activity).inflate(R.layout.sex_dialog_layout, viewGroup, true);
		phone_number = (TextView) viewGroup.findViewById(R.id.call_phone_number);
		cancel = (TextView) viewGroup.findViewById(R.id.call_cancel);
		phone = (TextView) viewGroup.findViewById(R.id.call_phone);
		// male is bound to R.id.ranking and female to R.id.diamond, which is the mapping the
		// listener uses.
		male = (RadioButton) viewGroup.findViewById(R.id.ranking);
		female = (RadioButton) viewGroup.findViewById(R.id.diamond);
		high_rg_mor = (RadioGroup) viewGroup.findViewById(R.id.high_rg_mor);
		cancel.setOnClickListener(this);
		phone.setOnClickListener(this);

		// Registered before the preselection below, so its setChecked fires this listener, and sex
		// "2" checks male and sets type to 2. Moving the preselection above this line would leave
		// type at 1.
		high_rg_mor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.ranking) {
					type = 2;

				} else if (checkedId == R.id.diamond) {
					type = 1;
				}

			}
		});

		// "1" preselects female and "2" preselects male. Any other value, including null,
		// checks nothing because equals is called on the literal.
		if ("1".equals(sex)) {
			female.setChecked(true);
		} else if ("2".equals(sex)) {
			male.setChecked(true);
		}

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

	/**
	 * setCancelText and setNoText both write to the same cancel view.
	 */
	public void setCancelText(CharSequence text) {
		cancel.setText(text);
	}

	public void setOkText(CharSequence text) {
		phone.setText(text);
	}

	public void setNoText(CharSequence text) {
		cancel.setText(text);
	}

	public void setTitle(int text) {
		phone_number.setText(text);
	}

	/**
	 * Replacing either button listener removes the dismissal in onClick, so the new listener must
	 * close the dialog itself.
	 */
	public void setOkButtonListener(View.OnClickListener listener) {
		phone.setOnClickListener(listener);
	}

	public void setNoButtonListener(View.OnClickListener listener) {
		cancel.setOnClickListener(listener);
	}
	public int getType()
	{
		return type;
	}
	/**
	 * Both buttons only dismiss, and type keeps its value after dismissal, so callers read getType
	 * afterwards.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_cancel:
			dialog.dismiss();
			break;
		case R.id.call_phone:
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
