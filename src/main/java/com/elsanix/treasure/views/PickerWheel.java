/*
 * A scrollable wheel over a list of items. pos is the one piece of state shared by touch,
 * animation and drawing: drags set it directly, a lift animates it toward a whole index, and
 * onDraw places every name by its distance from pos. setData rebuilds the labels from name() and
 * resets to the first item. Subclasses supply name and onPicked.
 */
package com.elsanix.treasure.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel shared by PickerScrollView and PickerScrollBankView: the item names in a column, the
 * selected one in the middle between two lines. Dragging moves the wheel (a fling carries it on);
 * when the finger lifts it settles on the nearest item and onPicked gets that item.
 * setSelected only moves the wheel and reports nothing.
 */
abstract class PickerWheel<T> extends View {
    private static final int ROWS = 5;// rows shown
    /**
     * 40 dp per row; also the unit for converting pixel drags and fling speed into index steps.
     */
    private final float itemHeight;
    private final float density;
    /**
     * A lift slower than this settles on the nearest item with no extra travel.
     */
    private final int minFling;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> list = new ArrayList<T>();
    private List<String> names = new ArrayList<String>();
    /** Index at the centre line; fractional while the wheel moves. */
    private float pos;
    private float downY;
    private float downPos;
    private VelocityTracker tracker;
    /**
     * The running settle animation, or null. Any new touch or setSelected stops it, so it cannot
     * overwrite pos afterwards.
     */
    private ValueAnimator settle;

    PickerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The text shown for an item. */
    abstract String name(T item);

    /** Called when the finger lifts, with the item the wheel settles on. */
    abstract void onPicked(T item);

    /** Copies the list, since the caller may clear its own afterwards. Starts on the first item. */
    public void setData(List<T> data) {
        list = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
        names = new ArrayList<String>();
        for (T item : list) {
            names.add(name(item));
        }
        setSelected(0);
    }

    /** Shows item index in the middle without reporting it. */
    public void setSelected(int index) {
        stopSettle();
        // Out-of-range indexes clamp: 9 on a 4-item list shows the last item, and an empty list
        // sits at 0.
        pos = names.isEmpty() ? 0 : clamp(index);
        invalidate();
    }

    private float clamp(float p) {
        // Keeps pos between the first and last index; with an empty list it returns 0.
        return Math.max(0, Math.min(names.size() - 1, p));
    }

    private void stopSettle() {
        if (settle != null) {
            settle.cancel();
            settle = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 200 dp when the parent sets no limit. Height asks for five rows (200
        // dp), but resolveSize lets an exact or smaller parent size win.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (200 * density) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, resolveSize((int) (itemHeight * ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        // The two lines bracket the centre row, one item height apart.
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
        for (int i = 0; i < names.size(); i++) {
            float off = i - pos;
            float dist = Math.abs(off);
            // ROWS / 2 is integer division, so items more than 3 rows from the centre are skipped.
            if (dist > ROWS / 2 + 1) {
                continue;
            }
            float near = Math.max(0, 1 - dist);
            // Text grows from 15 dp to 20 dp as an item nears the centre; anything a row or more
            // away stays at 15 dp.
            paint.setTextSize((15 + 5 * near) * density);
            // Opacity falls with distance: 255 at the centre, 170 one row away, 85 two rows away,
            // and never under 76 (30%). The low bits keep the grey text colour.
            paint.setColor(0x333333 | ((int) (255 * Math.max(0.3f, 1 - dist / 3)) << 24));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the midpoint of ascent and descent centres the glyphs on the row's
            // centre line instead of sitting them on it.
            float y = cy + off * itemHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(names.get(i) == null ? "" : names.get(i), cx, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (names.isEmpty()) {
            // An empty wheel ignores touches, so onPicked is never asked to index an empty list.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettle();
                downY = event.getY();
                downPos = pos;
                tracker = VelocityTracker.obtain();
                tracker.addMovement(event);
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracker != null) {
                    tracker.addMovement(event);
                }
                // Dragging up moves to later items. With 40 dp rows at density 2 (80 px), an 80 px
                // upward drag adds 1 to pos.
                pos = clamp(downPos - (event.getY() - downY) / itemHeight);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float target = pos;
                if (tracker != null) {
                    tracker.addMovement(event);
                    tracker.computeCurrentVelocity(1000);
                    float vy = tracker.getYVelocity();
                    tracker.recycle();
                    tracker = null;
                    // a fling goes on for about 0.15 s worth of its speed
                    if (Math.abs(vy) >= minFling) {
                        // Fling example at 80 px per item: an upward 2000 px/s fling (vy = -2000)
                        // adds 2000 × 0.15 / 80 = 3.75 items before rounding.
                        target -= vy * 0.15f / itemHeight;
                    }
                }
                // Clamping before rounding keeps the index in range even after a fling past either
                // end.
                int index = Math.round(clamp(target));
                settle = ValueAnimator.ofFloat(pos, index);
                settle.setDuration(200);
                settle.setInterpolator(new DecelerateInterpolator());
                settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        pos = (Float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                settle.start();
                // Reported at once, before the 200 ms animation finishes; a cancelled gesture is
                // reported too.
                onPicked(list.get(index));
                return true;
        }
        return super.onTouchEvent(event);
    }
}
