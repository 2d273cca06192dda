package com.elsanix.treasure.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.pop.PopBase;

/**
 * The photo popup (album / camera, layout upload_ico) anchored at v. Building it shows nothing.
 */
public class PopIco extends PopBase {

    public PopIco(View v, Context context) {
        super(v, context);
    }

    @Override
    public View initLayout(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.upload_ico, null);
    }
}
