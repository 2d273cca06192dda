/*
 * Binds PickerWheel to address entries, labelling each by getName and passing the settled entry to
 * the listener.
 */
package com.elsanix.treasure.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elsanix.treasure.beans.AddressBean;

/**
 * Wheel picker for provinces, cities and districts (LocationUI). Shows each item's name and
 * reports the item the user lets go on.
 */
public class PickerScrollView extends PickerWheel<AddressBean.DsBean> {
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String name(AddressBean.DsBean item) {
        return item.getName();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener the pick is dropped. The item shown after setData is never reported, so
     * MerchantApplication seeds pickName/pickId through the presenter instead.
     */
    @Override
    void onPicked(AddressBean.DsBean item) {
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    public interface onSelectListener {
        void onSelect(AddressBean.DsBean pickers);
    }
}
