/*
 * Lists bill records in the thisbillfrag_item layout and opens ZhangDanDelatis when a row is
 * tapped. The adapter owns one BitmapUtils that every ViewHolder uses to load avatars. Each
 * holder's prepareData sets the counterparty phone, the time, the avatar, a money value cut by two
 * characters and a label for cz_type. It then hooks a click listener that sends those bean fields
 * to the detail screen as Intent extras.
 */
package com.elsanix.treasure.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.MyBillBean;
import com.elsanix.treasure.ui.home.ZhangDanDelatis;

public class ThisIsBillFragAdapter<T extends MyBillBean> extends BaseListAdapter<T> {


    /**
     * Created once per adapter and reached by all holders through the outer instance, so avatar
     * loads in this list share one loader.
     */
    private BitmapUtils bitmapUtils = new BitmapUtils();

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.thisbillfrag_item;
    }


    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_home_bill_img)
        private ImageView tv_home_bill_img; //头像
        @ViewInject(R.id.tv_home_bill_phone)
        private TextView tv_home_bill_phone;//电话
        @ViewInject(R.id.tv_home_bill_time)
        private TextView tv_home_bill_time; //时间
        @ViewInject(R.id.tv_home_bill_money)
        private TextView tv_home_bill_money;//钱
        @ViewInject(R.id.tv_home_bill_type)
        private TextView tv_home_bill_type;//类型
        @ViewInject(R.id.linear_position)
        LinearLayout linear_position;  //跳转详情的布局

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
            bitmapInfo(R.drawable.default_image);

        }

        @Override
        protected void prepareData() {
            tv_home_bill_phone.setText(list.get(position).getZhuanzhang_f_or_s()); //电话
            tv_home_bill_time.setText(list.get(position).getTime()); //时间

            // A null or empty touxiang shows the default_user drawable instead of an image from
            // the upload path.
            if (!TextUtils.isEmpty(list.get(position).getTouxiang())) {
                bitmapUtils.display(tv_home_bill_img, "http://server.example:8080/Public/Uploads/" + list.get(position).getTouxiang());//头像
            } else {
                tv_home_bill_img.setImageResource(R.drawable.default_user);
            }
            // Uses money here, where the other bill adapter uses fhb. The last two characters are
            // cut, so "80.125" shows as "80.1". A null or one-character value makes substring
            // throw.
            tv_home_bill_money.setText((list.get(position).getMoney()).substring(0, list.get(position).getMoney().length() - 2));  //钱


            //根据Type值显示类型
            if ("1".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("充值"); //充值

            } else if ("2".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("消费");       //消费

            } else if ("3".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("转账");       //转账

            } else if ("4".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("提现申请");   //提现申请

            } else if ("5".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("返还");       //返还

            } else if ("6".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("推荐返还");   //推荐返还

            } else if ("7".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("代理返还");   //代理返还

            } else if ("8".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("会员升级");    //会员升级

            } else if ("9".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("0点返现");     //0点返现

            } else if ("10".equals(list.get(position).getCz_type())) {
                tv_home_bill_type.setText("0点返还");     //0点返还
            } else if ("11".equals(list.get(position).getCz_type())) {
                // Only the codes "1" to "11" set a label. Any other cz_type, or null, leaves the
                // view with the text it already had, and the constant-first equals calls keep a
                // null from throwing.
                tv_home_bill_type.setText("提现成功");   //提现成功
            }

            // The listener looks up list and position at tap time instead of capturing values at
            // bind time. Setting it again on each bind replaces the previous listener on
            // linear_position.
            linear_position.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ZhangDanDelatis.class);
                    intent.putExtra("position", position);//位置
                    intent.putExtra("touxiang", list.get(position).getTouxiang());//头像
                    // money goes out untrimmed under the key "money", unlike the shortened row
                    // text. The detail screen also receives the raw cz_type code, not the label
                    // chosen above.
                    intent.putExtra("money", list.get(position).getMoney());//钱
                    intent.putExtra("time", list.get(position).getTime());//时间
                    intent.putExtra("type", list.get(position).getCz_type());//类型
                    intent.putExtra("phone1", list.get(position).getZhuanzhang_f_or_s());//转账方
                    intent.putExtra("phone1", list.get(position).getZhuanzhang_f_or_s());
                    context.startActivity(intent);

                }
            });
        }
    }
}
