/*
 * Adapter base that keeps its own copy of the rows and leaves row views to BaseViewHolder
 * subclasses built by loadView.
 */
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are BaseViewHolders; the holder is kept as the row view's tag.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private List<T> data = new ArrayList<T>();

    protected abstract BaseViewHolder<T> loadView(Context context, T bean, int position);

    protected abstract int getViewId(T bean, int position);

    /** Replaces the rows. */
    public void setList(List<T> list) {
        // A fresh list, so later changes to the caller's list do not reach the adapter; null
        // empties it.
        data = new ArrayList<T>();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends rows (the next page). */
    public void addList(List<T> list) {
        // A null list appends nothing but still refreshes.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T bean = data.get(position);
        BaseViewHolder<T> holder;
        // loadView runs only for new rows; recycled rows reuse the holder stored in the tag.
        if (convertView == null) {
            holder = loadView(parent.getContext(), bean, position);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        // Rebinding on every call is required, because a recycled holder still carries the
        // previous row's position and bean until this runs, and prepareData reads them.
        holder.list = data;
        holder.position = position;
        holder.bean = bean;
        holder.prepareData();
        return convertView;
    }
}
