/*
 * Collects the same gesture twice before saving it. The first result from GestureView is kept and
 * the grid cleared. A matching second drawing is stored, and the presenter is asked to save it,
 * reading it back through getShouShiPwd. A mismatch drops the first drawing and marks the grid
 * red.
 */
package com.elsanix.treasure.ui.more;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * 设置手势密码：画两遍，一致后交给 GetTrueP 保存。
 */
@ContentView(R.layout.gesture)
public class GetTrue extends BaseUI implements GetTrueP.GetTrueface, GestureView.OnGestureListener {
	@ViewInject(R.id.gv_gesture)
	private GestureView gv_gesture;
	@ViewInject(R.id.tv_gesture_hint)
	private TextView tv_gesture_hint;
	private GetTrueP getTrueP;
	private String first;// 第一遍画的手势
	private String gesture;// 两遍一致的手势

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("设置手势密码");
		getTrueP = new GetTrueP(this, getActivity());
		gv_gesture.setOnGestureListener(this);
	}

	@Override
	protected void prepareData() {
	}

	@Override
	public void onGesture(String gesture) {
		if (first == null) {
			first = gesture;
			gv_gesture.clear();
			tv_gesture_hint.setText("请再次绘制手势密码");
		} else if (first.equals(gesture)) {
			this.gesture = gesture;
			getTrueP.getTruePwdResult();
		} else {
			first = null;
			gv_gesture.setWrong();
			tv_gesture_hint.setText("两次绘制不一致，请重新绘制");
		}
	}

	@Override
	public String getShouShiPwd() {
		// Null until two drawings have matched.
		return gesture;
	}
}
