/*
 * Shows remote images by URL in a grid, one 100 dp cropped cell per URL. It takes the cell from
 * GridAdapter.cell and loads each image into it with the BitmapUtils instance the adapter owns.
 * Item ids are the positions.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Image grid of a trading-area post (TradingAreaAdapter): one cell per image URL, in list order,
 * so a tapped position indexes the same list that goes to the image pager.
 */
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private BitmapUtils bitmapUtils = new BitmapUtils();

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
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
        ImageView iv = GridAdapter.cell(convertView, context, 100);
        // BitmapUtils gets both the cell and the URL, and the cell is returned without waiting for
        // the image to load.
        bitmapUtils.display(iv, list.get(position));
        return iv;
    }
}
