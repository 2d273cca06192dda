package com.elsanix.treasure.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elsanix.treasure.beans.BankBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker for banks (WriterBandCard). Shows each bank name and
 * reports the item the user lets go on.
 */
public class PickerScrollBankView extends PickerWheel {
    private List<BankBean.DsBean> list = new ArrayList<BankBean.DsBean>();
    private onSelectListener listener;

    public PickerScrollBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Copies the list, since the caller may clear its own afterwards. Starts on the first item. */
    public void setData(List<BankBean.DsBean> data) {
        list = data == null ? new ArrayList<BankBean.DsBean>() : new ArrayList<BankBean.DsBean>(data);
        List<String> names = new ArrayList<String>();
        for (BankBean.DsBean bean : list) {
            names.add(bean.getBank_name());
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
        void onSelect(BankBean.DsBean pickers);
    }
}
