/*
 * Shows a list of bitmaps as cropped cells of a fixed height in a grid, one cell per element, in
 * list order. getView gets a cell from the shared cell helper, which ImageAdapter also uses, and
 * then puts the bitmap in it. Item ids are the positions.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.mutils.utils.Utils;

import java.util.List;

/**
 * Thumbnails of the photos chosen in Release, one cell per bitmap. It keeps the caller's list, so
 * removing from that list and calling notifyDataSetChanged updates the grid.
 */
public class GridAdapter extends BaseAdapter {
    private List<Bitmap> list;
    private Context context;

    public GridAdapter(List<Bitmap> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every cell of this adapter is 80 dp high, so a recycled cell already has the right
        // height and only its bitmap changes.
        ImageView iv = cell(convertView, context, 80);
        iv.setImageBitmap(list.get(position));
        return iv;
    }

    /** A grid cell: the recycled one, or a new cropped ImageView heightDp high. */
    static ImageView cell(View convertView, Context context, int heightDp) {
        // The cast relies on the grid handing back only views this adapter returned, and those are
        // always ImageViews.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // AbsListView.LayoutParams is used because the cell is a direct child of the grid. The
            // width fills the column and the height is heightDp passed through Utils.dip2px.
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    Utils.dip2px(context, heightDp)));
        }
        return iv;
    }
}
