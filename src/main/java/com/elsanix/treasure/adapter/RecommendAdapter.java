/*
 * Lists recommended-user beans, each row showing a phone number and an avatar. loadView makes a
 * ViewHolder over recommend_item. prepareData sets the phone text and hands bitmapUtils the bean's
 * photo_name, appended to a fixed upload path, for display.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.RecommendedBean;

public class RecommendAdapter<T extends RecommendedBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.recommend_item;
    }


    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_vip_recomed_icon)
        private ImageView iv_vip_recomed_icon;//推荐返还头像
        @ViewInject(R.id.tv_huiyuan_phone)
        private TextView tv_huiyuan_phone;//推荐返还电话

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);

        }

        @Override
        protected void prepareData() {
            // Both views are written without an empty check. A null phone shows as empty text
            // rather than leaving the text from an earlier bind.
            tv_huiyuan_phone.setText(list.get(position).getPhone());
            bitmapUtils.display(iv_vip_recomed_icon,"http://server.example:8080/Public/Uploads/"+list.get(position).getPhoto_name());
        }

    }
}
