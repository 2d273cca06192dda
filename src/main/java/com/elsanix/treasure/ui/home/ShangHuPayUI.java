package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

/**
 * Payment screen. It is opened with the extras "phone", "pic" and "orderno", which are read in
 * prepareData.
 */
@ContentView(R.layout.shanghu_pay)
public class ShangHuPayUI extends BaseUI implements ShangHuPayP.ShangHu_Payface{
    @ViewInject(R.id.back)
    private ImageView back;
    private String phone,order;
    @ViewInject(R.id.et_regist_code)
    private TextView et_regist_code;
    private ShangHuPayP shangHuPayP;
    /**
     * Used only to load the payee's photo.
     */
    private BitmapUtils bitmapUtils;
    @ViewInject(R.id.et_regist_submit)
    private TextView et_regist_submit;
    //电话
    @ViewInject(R.id.tv_shoukuan_phone)
    private TextView tv_shoukuan_phone;
    //照片
    @ViewInject(R.id.iv_shoukuan_pic)
    private ImageView iv_shoukuan_pic;
    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("付款");
        bitmapUtils=new BitmapUtils();
        shangHuPayP = new ShangHuPayP(this,getActivity());
    }

    @Override
    protected void prepareData() {
        Intent intent = getIntent();
        // A missing extra leaves phone or order null, and it is passed to the request as null.
        phone =intent.getStringExtra("phone");
        String pic = intent.getStringExtra("pic");
        tv_shoukuan_phone.setText(phone);
        order=intent.getStringExtra("orderno");
        // pic is a file name appended to the upload base address. A missing or empty value shows
        // the default avatar instead.
        if (!TextUtils.isEmpty(pic)) {
            bitmapUtils.display(iv_shoukuan_pic, "http://uploads.example:8080/Public/Uploads/" + pic);
        } else {
            iv_shoukuan_pic.setImageResource(R.drawable.default_user);
        }
    }
    @OnClick(R.id.et_regist_submit)
    private void submit_shoukuan(View view){
        shangHuPayP.shoukuan_Shanghu();
    }



    @Override
    public String getPhone1() {
        return phone;
    }

    @Override
    public String getmoney() {
        // Raw text from the amount field. It may be empty.
        return et_regist_code.getText().toString();
    }

    @Override
    public String getOrder() {
        return order;
    }
}
