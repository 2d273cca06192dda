/*
 * Binds each message bean in the adapter's list to one row of the messge_item layout. loadView
 * builds a ViewHolder for the layout id that getViewId returns. The holder's prepareData then
 * copies the title, content, time and js_time strings of the bean at its position into four
 * injected TextViews.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.MessageUIBean;

public class MessgeAdapter<T extends MessageUIBean> extends BaseListAdapter<T> {

    /**
     * Every row gets the same holder type and layout, because getViewId ignores both the bean and
     * the position.
     */
    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.messge_item;
    }


    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_message_title)
        private TextView tv_message_title;//标题
        @ViewInject(R.id.tv_message_content)
        private TextView tv_message_content;//内容
        @ViewInject(R.id.tv_message_time)
        private TextView tv_message_time;//发布时间
        @ViewInject(R.id.tv_message_js_time)
        private TextView tv_message_js_time;


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        @Override
        protected void prepareData() {
            // TextUtils.isEmpty treats null and "" alike. Either one skips setText, so the
            // TextView keeps whatever text it held before this call; the same rule applies to all
            // four fields.
            if (!TextUtils.isEmpty(list.get(position).getTitle())) {
                tv_message_title.setText(list.get(position).getTitle());
            }

            if (!TextUtils.isEmpty(list.get(position).getContent())) {
                tv_message_content.setText(list.get(position).getContent());
            }

            if (!TextUtils.isEmpty(list.get(position).getTime())) {
                tv_message_time.setText(list.get(position).getTime());
            }

            if (!TextUtils.isEmpty(list.get(position).getJs_time())) {
                tv_message_js_time.setText(list.get(position).getJs_time());
            }
        }
    }
}
