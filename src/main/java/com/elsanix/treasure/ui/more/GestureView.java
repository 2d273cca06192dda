/*
 * Turns touches on a 3×3 grid into a digit string and draws it. A DOWN resets the grid. Each DOWN
 * or MOVE marks any untouched point the finger is near and appends its digit, and UP hands the
 * string to the listener. states and gesture together hold the whole drawing: onDraw rebuilds the
 * lines from the digit order and colours them from each point's state, so setWrong and clear only
 * change state and redraw.
 */
package com.elsanix.treasure.ui.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elsanix.treasure.ui.more.common.Constants;

import java.util.Arrays;

/**
 * 3×3 手势密码：九个点按行编号 1-9，手指经过的点依次连成密码，抬手时交给 OnGestureListener。
 * 点 i（0 起）的圆心在 ((i%3*2+1)/6 宽, (i/3*2+1)/6 高)。
 */
public class GestureView extends View {

	public interface OnGestureListener {
		void onGesture(String gesture);
	}

	private final int[] states = new int[9];// 每个点的状态，见 Constants
	/**
	 * Digits 1-9 in the order touched. Only NORMAL points are picked, so each point joins at most
	 * once and the string never exceeds nine digits.
	 */
	private final StringBuilder gesture = new StringBuilder();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float fingerX, fingerY;
	/**
	 * True between DOWN and UP; only then is the last point joined to the finger.
	 */
	private boolean drawing;
	private OnGestureListener listener;

	public GestureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(6);
	}

	public void setOnGestureListener(OnGestureListener listener) {
		this.listener = listener;
	}

	/** 清空，回到未绘制 */
	public void clear() {
		Arrays.fill(states, Constants.POINT_STATE_NORMAL);
		gesture.setLength(0);
		invalidate();
	}

	/** 把画过的点标红，下次按下时清空 */
	public void setWrong() {
		for (int i = 0; i < 9; i++) {
			if (states[i] == Constants.POINT_STATE_SELECTED) {
				states[i] = Constants.POINT_STATE_WRONG;
			}
		}
		invalidate();
	}

	private float cx(int i) {
		return getWidth() * (i % 3 * 2 + 1) / 6f;
	}

	private float cy(int i) {
		return getHeight() * (i / 3 * 2 + 1) / 6f;
	}

	/**
	 * The circle radius is a tenth of the shorter side, and the hit test uses 1.5 times that. For
	 * example, 600×600 gives radius 60 and a hit within 90 px of a centre, while centres are 200
	 * px apart, so in a square view two hit areas never overlap.
	 */
	private float radius() {
		return Math.min(getWidth(), getHeight()) / 10f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Resetting here also wipes red points left by setWrong, so a new attempt starts
			// clean.
			clear();
			drawing = true;
			// 按下的点也要算，接着按 MOVE 处理
		case MotionEvent.ACTION_MOVE:
			fingerX = event.getX();
			fingerY = event.getY();
			for (int i = 0; i < 9; i++) {
				if (states[i] == Constants.POINT_STATE_NORMAL
						&& Math.hypot(fingerX - cx(i), fingerY - cy(i)) < radius() * 1.5) {
					states[i] = Constants.POINT_STATE_SELECTED;
					gesture.append(i + 1);
				}
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			drawing = false;
			invalidate();
			// A tap that touches no point sends nothing, and the view keeps listening.
			if (gesture.length() > 0 && listener != null) {
				listener.onGesture(gesture.toString());
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private int color(int state) {
		if (state == Constants.POINT_STATE_WRONG) {
			return Color.RED;
		}
		return state == Constants.POINT_STATE_SELECTED ? 0xFF3399FF : Color.GRAY;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 连线：画过的点依次相连，正在画时再连到手指
		for (int k = 0; k < gesture.length(); k++) {
			// Digits map back to indices by subtracting '1', e.g. '5' → 4, the centre point.
			int a = gesture.charAt(k) - '1';
			paint.setColor(color(states[a]));
			if (k + 1 < gesture.length()) {
				int b = gesture.charAt(k + 1) - '1';
				canvas.drawLine(cx(a), cy(a), cx(b), cy(b), paint);
			} else if (drawing) {
				canvas.drawLine(cx(a), cy(a), fingerX, fingerY, paint);
			}
		}
		for (int i = 0; i < 9; i++) {
			paint.setColor(color(states[i]));
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawCircle(cx(i), cy(i), radius(), paint);
			if (states[i] != Constants.POINT_STATE_NORMAL) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(cx(i), cy(i), radius() / 3, paint);
			}
		}
		paint.setStyle(Paint.Style.FILL);
	}
}
