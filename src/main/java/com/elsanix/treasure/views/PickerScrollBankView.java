/*
 * Adapts PickerWheel to bank entries: name supplies the label, and onPicked forwards the settled
 * entry to the listener.
 */
package com.elsanix.treasure.views;

import android.content.Context;
import android.util.AttributeSet;

import com.elsanix.treasure.beans.BankBean;

/**
 * Wheel picker for banks (WriterBandCard). Shows each bank name and
 * reports the item the user lets go on.
 */
public class PickerScrollBankView extends PickerWheel<BankBean.DsBean> {
    private onSelectListener listener;

    public PickerScrollBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    String name(BankBean.DsBean item) {
        return item.getBank_name();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Runs only when the finger lifts. setData and setSelected never reach here, so callers must
     * record the first bank themselves.
     */
    @Override
    void onPicked(BankBean.DsBean item) {
        if (listener != null) {
            listener.onSelect(item);
        }
    }

    public interface onSelectListener {
        void onSelect(BankBean.DsBean pickers);
    }
}
