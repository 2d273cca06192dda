/*
 * Reports zero rows, so the list it backs always stays empty.
 */
package com.elsanix.treasure.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Adapter of RechargeYinUI's list. No code hands it any rows (and no screen opens RechargeYinUI),
 * so the list is empty.
 */
public class RechargeYinAdapter extends BaseAdapter {

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a count of zero no row is ever requested, and convertView goes back unchanged.
        return convertView;
    }
}
