/*
 * Shows the full text of one message. The text arrives in the starting Intent under the extra key
 * "count", which MessgeUI fills with the tapped item's content.
 */
package com.elsanix.treasure.ui.messge;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.messagecontent)
public class MessageContent extends BaseUI {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.tv_message_content)
	private TextView tv_message_content;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("消息内容");
	}

	@Override
	protected void prepareData() {
		Intent intent = getIntent();
		// A missing extra gives null, which leaves the TextView empty.
		tv_message_content.setText(intent.getStringExtra("count"));
	}
}
