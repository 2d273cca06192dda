/*
 * Converts dp to pixels by delegating to the mutils Utils helper.
 */
package com.elsanix.treasure.utils;

import android.content.Context;

import com.lidroid.mutils.utils.Utils;

public class CommonUtils {

    /**
     * dp → px
     */
    public static int dip2px(Context context, float dpValue) {
        return Utils.dip2px(context, dpValue);
    }
}
