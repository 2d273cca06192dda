/*
 * Shows bank card beans, one vip_band_card_item row per card. The holder that loadView builds
 * fills in the bank name and a masked card number. It also displays a logo image, fetched by URL
 * through the holder's own BitmapUtils.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.BankCardBean;

public class MyBandCardAdapter<T extends BankCardBean.DsBean> extends BaseListAdapter<T> {

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_band_card_item;
    }


    private class ViewHolder extends BaseViewHolder<T> {
        //布局控件
        @ViewInject(R.id.tv_vip_bank_name)//银行名称
        private TextView tv_vip_bank_name;
        @ViewInject(R.id.tv_vip_bank_num)//银行卡号
        private TextView tv_vip_bank_num;
        @ViewInject(R.id.ll_vip_bank_pic)//银行卡Logo
        private ImageView ll_vip_bank_pic;

        /**
         * Each holder creates its own BitmapUtils instance, so image loaders are not shared
         * between rows.
         */
        BitmapUtils bitmapUtils = new BitmapUtils();


        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);
        }

        //数据初始化
        @Override
        protected void prepareData() {

            tv_vip_bank_name.setText(list.get(position).getBankname());//银行卡名称
            String cardID = list.get(position).getCard_id();


            // Keeps the first four and the last four characters, with exactly twelve asterisks
            // between them, whatever the length. For example, "6222021234567890" becomes
            // "6222************7890". A card id shorter than four characters, or a null one, makes
            // this line throw.
            tv_vip_bank_num.setText(cardID.substring(0,4)+"************"+cardID.substring(cardID.length()-4,cardID.length()));//卡号



            bitmapUtils.display(ll_vip_bank_pic,"http://server.example:8080/Public/Bankphoto/"+list.get(position).getBank_url());//Logo
        }

    }
}
