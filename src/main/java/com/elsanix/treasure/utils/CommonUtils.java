package com.elsanix.treasure.utils;

import android.content.Context;

public class CommonUtils {

    /**
     * dp → px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
