/*
 * Shows one bill entry in detail from intent extras: avatar, phone, amount, a type label decoded
 * from a numeric code, and time. All views are filled in prepareData, which uses the bitmapUtils
 * created in setControlBasis. No network calls are made here, and the screen only displays what
 * the caller passed.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.zhangdandelatis)
public class ZhangDanDelatis extends BaseUI {
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.iv_vip_photo_name)
    private ImageView iv_vip_photo_name;
    @ViewInject(R.id.phone)
    private TextView phone;
    @ViewInject(R.id.money)
    private TextView money;
    @ViewInject(R.id.type)
    private TextView type;
    @ViewInject(R.id.time)
    private TextView time;
    @ViewInject(R.id.for_phone)
    private TextView for_phone;
    @Override
    protected void back() {
        finish();
    }
    BitmapUtils bitmapUtils;

    @Override
    protected void setControlBasis() {
        setTitle("账单详情");
        bitmapUtils = new BitmapUtils();
    }

    private int position;

    @Override
    protected void prepareData() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 1);
        String touxiang = intent.getStringExtra("touxiang");
        String bill_money = intent.getStringExtra("money");
        String time_bill = intent.getStringExtra("time");
        String type_bill = intent.getStringExtra("type");
        String phone1 = intent.getStringExtra("phone1");
        String phone_bill = intent.getStringExtra("phone1");
        // A null or empty avatar name falls back to the default_user drawable, set as the view's
        // background rather than loaded as an image.
        if (!TextUtils.isEmpty(touxiang)) {
            bitmapUtils.display(iv_vip_photo_name, "http://app.example:8080/Public/Uploads/" + touxiang);
        }else {
            iv_vip_photo_name.setBackgroundResource(R.drawable.default_user);
        }
        phone.setText(phone_bill);
        // Removes the final two characters of the amount string before showing it. The extra must
        // be non-null and at least two characters long, or this line throws.
        money.setText(bill_money.substring(0, bill_money.length() - 2));
        // Codes "1" through "11" each map to a fixed label. Any other value, including null,
        // leaves the type view with whatever text the layout gives it.
        if ("1".equals(type_bill)) {
            type.setText("充值");
        } else if ("2".equals(type_bill)) {
            type.setText("消费");
        } else if ("3".equals(type_bill)) {
            type.setText("转账");
        } else if ("4".equals(type_bill)) {
            type.setText("提现申请");
        } else if ("5".equals(type_bill)) {
            type.setText("返还");
        } else if ("6".equals(type_bill)) {
            type.setText("推荐返还");
        } else if ("7".equals(type_bill)) {
            type.setText("代理返还");
        } else if ("8".equals(type_bill)) {
            type.setText("会员升级");
        } else if ("9".equals(type_bill)) {
            type.setText("0点返现");
        } else if ("10".equals(type_bill)) {
            type.setText("0点返还");
        }else if ("11".equals(type_bill)) {
            type.setText("提现成功");
        }
        for_phone.setText(phone1);
        time.setText(time_bill);

    }
}
