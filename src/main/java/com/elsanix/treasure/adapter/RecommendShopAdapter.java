/*
 * Lists recommended-shop beans in the recommendshop_item layout, with a phone TextView and an icon
 * ImageView per row. loadView builds the holder. prepareData fills both views from the bean at the
 * holder's position, loading the icon from the fixed upload path plus the bean's photo_name.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.RecommendedShopBean;

public class RecommendShopAdapter<T extends RecommendedShopBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.recommendshop_item;
    }


    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_shop_recomed_icon)
        private ImageView iv_shop_recomed_icon;
        @ViewInject(R.id.tv_shop_phone)
        private TextView tv_shop_phone;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);

        }

        @Override
        protected void prepareData() {
            // There is no empty check here, so the phone text is always overwritten and never
            // keeps a value from an earlier bind.
            tv_shop_phone.setText(list.get(position).getPhone());
            bitmapUtils.display(iv_shop_recomed_icon,"http://server.example:8080/Public/Uploads/"+list.get(position).getPhoto_name());

        }

    }
}
