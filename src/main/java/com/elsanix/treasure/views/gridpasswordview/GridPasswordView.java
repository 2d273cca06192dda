/*
 * Six-cell digit entry built in code. The visible row is only a display: every keystroke goes into
 * the transparent EditText stacked on top. Its TextWatcher repaints the cells and notifies the
 * listener, so the EditText's text is the only state. clearPassword and forceInputViewGetFocus
 * both act on that EditText.
 */
package com.elsanix.treasure.views.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit pay password entry: a row of six cells showing a dot per digit, under a transparent
 * EditText that takes the input. The listener hears every change, and onMaxLength once the sixth
 * digit is in.
 */
public class GridPasswordView extends FrameLayout {
    private static final int LENGTH = 6;
    private final TextView[] cells = new TextView[LENGTH];
    private final EditText input;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(Color.WHITE);
        // The border and divider are at least 1 px, and d px on denser screens, e.g. 3 px at
        // density 3.
        frame.setStroke((int) Math.max(1, d), 0xffcccccc);
        row.setBackground(frame);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xffcccccc);
        divider.setSize((int) Math.max(1, d), 1);
        // SHOW_DIVIDER_MIDDLE puts dividers between cells only; the outer edge comes from the
        // frame stroke.
        row.setDividerDrawable(divider);
        row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(0xff333333);
            cells[i].setTextSize(20);
            cells[i].setMinHeight((int) (45 * d));
            // Zero width with weight 1 splits the row into six equal cells.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Filters run in order: non-digits are dropped first, then the length cap applies, so
        // pasting 12a34567 yields 123456.
        input.setFilters(new InputFilter[]{DigitsKeyListener.getInstance("0123456789"),
                new InputFilter.LengthFilter(LENGTH)});
        input.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background with no cursor: the EditText takes taps and keys while
        // only the cells below show anything.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Cells fill left to right; three digits give dots in the first three cells
                    // and blanks in the rest.
                    cells[i].setText(i < psw.length() ? "●" : "");
                }
                if (listener != null) {
                    listener.onChanged(psw);
                    // Fires on every change that ends at six digits. The length filter blocks a
                    // seventh digit, so typing on does not repeat it, but deleting and retyping
                    // does.
                    if (psw.length() == LENGTH) {
                        listener.onMaxLength(psw);
                    }
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        // Goes through the watcher, so the cells blank and the listener hears onChanged("").
        input.setText("");
    }

    /** Focuses the input and brings up the soft keyboard. */
    public void forceInputViewGetFocus() {
        // Enabled so that requestFocus can succeed while the device is in touch mode.
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public interface OnPasswordChangedListener {
        /** Any change of the entry, "" included. */
        void onChanged(String psw);

        /** The sixth digit was entered. */
        void onMaxLength(String psw);
    }
}
