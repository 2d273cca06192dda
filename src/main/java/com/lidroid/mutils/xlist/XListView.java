/*
 * Drives paging of a ListView by taps: the header asks for page 1 and the footer for page + 1.
 * While a request is open, both taps are ignored and the rows show a busy text. The request ends
 * when the adapter notifies a change through the registered observer, or when a 5 s timer fires,
 * whichever comes first. Both paths run stopLoading, which resets both labels.
 */
package com.lidroid.mutils.xlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a refresh header (row 0) and a load-more footer, both tapped by the user.
 * The listener gets onLoad(1) when it is set and on refresh, and the next page on load-more.
 * Loading ends when the adapter reports a data change, or after a timeout.
 */
public class XListView extends ListView {
    private static final long TIMEOUT = 5000;
    private static final String HEADER_TEXT = "点击刷新";
    private static final String FOOTER_TEXT = "点击加载更多";

    private IXListViewListener listener;
    private TextView header;
    private TextView footer;
    private ListAdapter adapter;
    private int page = 1;
    private boolean loading;

    /**
     * Any notifyDataSetChanged on the adapter counts as the load finishing, even one unrelated to
     * paging.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            stopLoading();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopLoading();
        }
    };

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        header = row(context, HEADER_TEXT);
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    load(1);
                }
            }
        });
        footer = row(context, FOOTER_TEXT);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    load(page + 1);
                }
            }
        });
        // Added in the constructor, before any adapter is set; isSelectable false keeps these rows
        // out of item selection.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
    }

    private TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves with the adapter, so changes in a replaced adapter no longer end
        // loading.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        super.setAdapter(adapter);
    }

    /** Sets the listener and asks it for page 1 at once. */
    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
        load(1);
    }

    private void load(int p) {
        if (listener == null) {
            return;
        }
        // page is set when the request is made; the footer's next tap asks for this value plus
        // one.
        page = p;
        loading = true;
        if (p == 1) {
            header.setText("正在刷新...");
        } else {
            footer.setText("正在加载...");
        }
        // Clearing the old timer first keeps only one timeout pending, so a timer left from an
        // earlier load cannot cut a new load short.
        removeCallbacks(timeout);
        postDelayed(timeout, TIMEOUT);
        listener.onLoad(p);
    }

    private void stopLoading() {
        loading = false;
        removeCallbacks(timeout);
        header.setText(HEADER_TEXT);
        footer.setText(FOOTER_TEXT);
    }

    public interface IXListViewListener {
        /** page: 1 on refresh, the next page on load-more. */
        void onLoad(int page);
    }
}
