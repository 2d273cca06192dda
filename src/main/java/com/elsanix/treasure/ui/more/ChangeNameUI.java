/*
 * Collects a new nickname and, on the confirm tap, asks ChangeNameP to submit it. The presenter
 * pulls the text back through getNewName.
 */
package com.elsanix.treasure.ui.more;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.change_name)
public class ChangeNameUI extends BaseUI implements ChangeNameP.ChangeNameFace {

	@ViewInject(R.id.back)
	private ImageView back;
	@ViewInject(R.id.ed_newName)
	private EditText ed_newName;
	@ViewInject(R.id.tv_update_NiCheng)
	private TextView tv_update_NiCheng;
	private ChangeNameP changeNameP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改昵称");
		changeNameP = new ChangeNameP(this, getActivity());
	}

	@Override
	protected void prepareData() {
	}

	@OnClick(R.id.tv_update_NiCheng)
	private void updateNiCheng(View view) {
		// An empty field only shows a prompt. Any non-empty text, including spaces only, is
		// submitted.
		if (TextUtils.isEmpty(ed_newName.getText().toString())) {
			makeText("请输入您要修改的昵称");
		} else {
			changeNameP.getChangeName();
			// The screen closes right after the request is started, without waiting for the reply;
			// the success toast comes from the presenter.
			finish();
		}
	}

	@Override
	public String getNewName() {
		return ed_newName.getText().toString();
	}
}
