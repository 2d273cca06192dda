/*
 * First step of adding a bank card. It checks the cardholder name and card number fields. If they
 * pass, it opens WriterBandCard with both values and closes itself.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.addbandcard)
public class AddBandCard extends BaseUI {


    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.btn_next_up)
    private Button btn_next_up;


    @ViewInject(R.id.addbandcard_name)
    private EditText addbandcard_name;
    @ViewInject(R.id.addbandcard_nmber)
    private EditText addbandcard_nmber;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("添加银行卡");
    }

    @Override
    protected void prepareData() {

    }

    @OnClick(R.id.btn_next_up)
    protected void next(View view) {
        System.out.println(addbandcard_nmber.getText().length());
        if (TextUtils.isEmpty(addbandcard_name.getText())) {
            makeText("请输入持卡人姓名");

        } else if (TextUtils.isEmpty(addbandcard_nmber.getText())) {
            makeText("请输入银行卡号");

        } else if (addbandcard_nmber.getText().length() == 16) {
            Intent intent = new Intent(this, WriterBandCard.class);
            // The number is passed under the key "nmber", spelled exactly as here, alongside
            // "name".
            intent.putExtra("name", addbandcard_name.getText().toString());
            intent.putExtra("nmber", addbandcard_nmber.getText().toString());
            startActivity(intent);
            // Finishing after starting WriterBandCard removes this screen from the back stack, so
            // going back from the next screen skips it.
            this.finish();


        } else if (addbandcard_nmber.getText().length() == 19) {
            Intent intent = new Intent(this, WriterBandCard.class);
            intent.putExtra("name", addbandcard_name.getText().toString());
            intent.putExtra("nmber", addbandcard_nmber.getText().toString());
            startActivity(intent);
            this.finish();

        } else {
            makeText("请输入正确的银行卡号");
        }
    }


}
