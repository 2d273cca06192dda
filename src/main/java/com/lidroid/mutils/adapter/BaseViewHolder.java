/*
 * Base for one list row: the constructor inflates the layout and fills the holder's injected view
 * fields from it, and subclasses bind the current item in prepareData. The adapter reads root and
 * sets list, position and bean before each bind, so those fields only hold the current row inside
 * prepareData.
 */
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;

import java.util.List;

/**
 * Row holder for BaseListAdapter: inflates the row layout and injects its @ViewInject fields.
 * The adapter sets list, position and bean before each prepareData().
 */
public abstract class BaseViewHolder<T> {
    protected Context context;
    protected List<T> list;
    protected int position;
    protected T bean;
    protected BitmapUtils bitmapUtils = new BitmapUtils();
    View root; // the row view, read by BaseListAdapter

    public BaseViewHolder(Context context, int layoutId) {
        this.context = context;
        root = LayoutInflater.from(context).inflate(layoutId, null);
        // Runs after inflation so that injection looks up views inside root.
        ViewUtils.inject(this, root);
    }

    /** Uses the given image as the loading and failure placeholder of bitmapUtils. */
    protected void bitmapInfo(int defaultImage) {
        bitmapUtils.configDefaultLoadingImage(defaultImage);
        bitmapUtils.configDefaultLoadFailedImage(defaultImage);
    }

    /** Binds bean (list.get(position)) to the row; called on every getView. */
    protected abstract void prepareData();
}
