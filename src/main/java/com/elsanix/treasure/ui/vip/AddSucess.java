/*
 * Confirmation screen opened by FillValidation; both the back control and the btn_next_up image
 * close it.
 */
package com.elsanix.treasure.ui.vip;

import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.addsucess)
public class AddSucess extends BaseUI {
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.btn_next_up)
    private ImageView btn_next_up;


    @OnClick(R.id.btn_next_up)
    protected void finish(View view) {
        finish();
    }

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("添加成功");
    }

    @Override
    protected void prepareData() {

    }

}
