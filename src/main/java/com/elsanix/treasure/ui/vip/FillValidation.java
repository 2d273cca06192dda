/*
 * Verification-code step in the card flow. Its button opens AddSucess, and this screen stays on
 * the back stack because it does not finish.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.fiilvalidation)


public class FillValidation extends BaseUI {
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.btn_next_up_Validation)
    private Button btn_next_up_Validation;



    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("填写验证码");
    }

    @Override
    protected void prepareData() {

    }

    @OnClick(R.id.btn_next_up_Validation)
    protected void validation(View view){
        Intent intent = new Intent(this, AddSucess.class);
        startActivity(intent);
    }


}
