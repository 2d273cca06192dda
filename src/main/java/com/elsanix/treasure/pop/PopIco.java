/*
 * Builds a bottom-sheet popup with two photo-source items and passes their clicks on to the
 * listener held by PopBase. showAtLocation makes the window focusable and closable by an outside
 * touch, shows it at the bottom of v's window and dims the activity window to 0.4. The dismiss
 * listener set in the constructor restores alpha 1.
 */
package com.elsanix.treasure.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.pop.PopBase;

/**
 * The photo popup (album / camera, layout upload_ico) anchored at v. Building it shows nothing; shown, it is a
 * sheet at the bottom of the dimmed screen, as on UserInfo, and a touch outside closes it. Its two items go to
 * the listener set with setOnClickListener.
 */
public class PopIco extends PopBase {
    private final View v;
    private final Activity activity;

    public PopIco(View v, Context context) {
        super(v, context);
        this.v = v;
        // The cast throws unless the context is an Activity; the dimming needs the Activity's
        // window.
        activity = (Activity) context;
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimationFade);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    public View initLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.upload_ico, null);
        // 相册 / 拍照 go to the listener the screen sets
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after construction still gets the
                // clicks.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.tv_phone).setOnClickListener(forward);
        view.findViewById(R.id.tv_takePhoto).setOnClickListener(forward);
        return view;
    }

    @Override
    public void showAtLocation() {
        // A background drawable is set so that touches outside reach the popup and dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.4f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
