/*
 * Base class for popups that fill the screen. The constructor asks the subclass for its content
 * through initLayout and wraps it in a PopupWindow of MATCH_PARENT width and height. Callers then
 * either show it below the anchor view v, optionally lifted by 10 dp, or show it centered on v's
 * window, and later call dismiss. The two listener fields are only stored for subclasses to use.
 */
package com.elsanix.treasure.ui.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.lidroid.mutils.utils.Utils;

public abstract class PopBase {

    protected PopupWindow popupWindow;
    private View v;
    protected AdapterView.OnItemClickListener itemClickListener;
    protected View.OnClickListener onClickListener;

    public PopBase(View v, Context context) {
        this.v = v;
        // initLayout runs before the subclass's constructor body and field initializers, so it may
        // only touch state it sets itself.
        popupWindow = new PopupWindow(initLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public abstract View initLayout(Context context);

    public void showAsDropDown() {
        // A background plus outside-touchable lets touches outside the popup dismiss it, and
        // focusable lets its views take input.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v);
        popupWindow.update();
    }

    public void showAsDropDown(Context context) {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The negative y offset moves the popup up over the anchor by dip2px(context, 10) pixels.
        popupWindow.showAsDropDown(v, 0, -Utils.dip2px(context, 10));
        popupWindow.update();
    }

    public void showAtLocation() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
