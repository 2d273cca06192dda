package com.elsanix.treasure.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elsanix.treasure.beans.AddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker for provinces, cities and districts (LocationUI). Shows each item's name and
 * reports the item the user lets go on.
 */
public class PickerScrollView extends PickerWheel {
    private List<AddressBean.DsBean> list = new ArrayList<AddressBean.DsBean>();
    private onSelectListener listener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Copies the list, since the caller may clear its own afterwards. Starts on the first item. */
    public void setData(List<AddressBean.DsBean> data) {
        list = data == null ? new ArrayList<AddressBean.DsBean>() : new ArrayList<AddressBean.DsBean>(data);
        List<String> names = new ArrayList<String>();
        for (AddressBean.DsBean bean : list) {
            names.add(bean.getName());
        }
        setNames(names);
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    @Override
    void onPicked(int index) {
        if (listener != null) {
            listener.onSelect(list.get(index));
        }
    }

    public interface onSelectListener {
        void onSelect(AddressBean.DsBean pickers);
    }
}
