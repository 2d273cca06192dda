/*
 * Static confirmation screen shown after a transfer succeeds. It only sets its title, and back
 * closes it. No data is read or loaded.
 */
package com.elsanix.treasure.ui.home;

import android.widget.ImageView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.BaseUI;

@ContentView(R.layout.zhuangzhuangsucess)
public class ZhuangZhangSucess extends BaseUI {
    @ViewInject(R.id.back)
    private ImageView back;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("转账成功");
    }

    @Override
    protected void prepareData() {

    }
}
