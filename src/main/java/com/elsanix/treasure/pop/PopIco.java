package com.elsanix.treasure.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.pop.PopBase;

/**
 * The photo popup (album / camera, layout upload_ico) anchored at v. Building it shows nothing; its two
 * items go to the listener set with setOnClickListener.
 */
public class PopIco extends PopBase {

    public PopIco(View v, Context context) {
        super(v, context);
    }

    @Override
    public View initLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.upload_ico, null);
        // 相册 / 拍照 go to the listener the screen sets
        View.OnClickListener forward = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        };
        view.findViewById(R.id.tv_phone).setOnClickListener(forward);
        view.findViewById(R.id.tv_takePhoto).setOnClickListener(forward);
        return view;
    }
}
