/*
 * Holds the screen a presenter serves and the application taken from it. setActivity must run
 * before makeText or any use of application, because both stay null until then.
 */
package com.elsanix.treasure.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.elsanix.treasure.MyApplication;

/**
 * Base of the presenters: the screen they work for and the application.
 */
public class PresenterBase {

	protected MyApplication application;
	private FragmentActivity activity;

	public void setActivity(FragmentActivity activity) {
		this.activity = activity;
		application = (MyApplication) activity.getApplication();
	}

	public FragmentActivity getActivity() {
		return activity;
	}

	/**
	 * Uses the application context: the screen may already be finished when a reply arrives.
	 */
	protected void makeText(String text) {
		Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
	}
}
