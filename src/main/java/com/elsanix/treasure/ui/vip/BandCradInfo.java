/*
 * Shows one saved bank card and lets the user delete it. prepareData reads the card list and index
 * passed in the intent, fills in the bank name, loads the bank icon from a fixed base address plus
 * bank_url, and shows the last four characters of card_id. Tapping the delete button or the right
 * title text opens a confirmation dialog. Confirming sends the card's id to delete_bank and closes
 * the screen when the server reports success.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.BankCardBean;
import com.elsanix.treasure.test.CallDialog;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.utils.NetworkUtils;

import java.util.List;

@ContentView(R.layout.bandcradinfo)
public class BandCradInfo extends BaseUI {
    @ViewInject(R.id.iv_bankinfo_icon)
    private ImageView iv_bankinfo_icon;
    @ViewInject(R.id.tv_right)
    private TextView tv_right;
    @ViewInject(R.id.mBankName)
    private TextView mBankName;
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.mCardID)
    private TextView mCardID;

    private String cardId;
    private int position;
    private List<BankCardBean.DsBean> list;
    BitmapUtils bitmapUtils = new BitmapUtils();

    @Override
    protected void back() {
        finish();

    }

    @Override
    protected void setControlBasis() {
        setTitle("银行卡信息");
        rightVisible("删除");
    }


    @OnClick({R.id.btn_delete, R.id.tv_right})
    protected void delete(View view) {
        final CallDialog cad = new CallDialog(this, "");
        cad.setTitle("确定要删除吗？");
        cad.setOkText("确定");
        cad.setNoText("取消");
        cad.setOkButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.getUtils().showProgressDialog(getActivity(), null);
                // Deletion uses the entry's id, not the card_id shown on screen.
                final String cardID = list.get(position).getId();
                NetworkUtils.getNetworkUtils().delete_bank(cardID, new HttpBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        getActivity().finish();
                    }

                    @Override
                    public void onFailure(String tag, String msg) {
                        makeText("删除银行卡失败");
                    }

                });
                // The dialog closes right after the request is sent, without waiting for its
                // result; a failure only shows a toast and leaves the screen open.
                cad.dismissDialog();
            }
        });
        cad.setNoButtonListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cad.dismissDialog();
            }
        });
        cad.showDialog();
    }

    @Override
    protected void prepareData() {
        Intent intent = getIntent();
        // The intent must carry a valid position; the default of -1 would make list.get throw.
        position = intent.getIntExtra("position", -1);
        list = (List<BankCardBean.DsBean>) intent.getSerializableExtra("list");
        mBankName.setText(list.get(position).getBankname());
        cardId = list.get(position).getCard_id();
        bitmapUtils.display(iv_bankinfo_icon, "http://bankphoto.example:8080/Public/Bankphoto/" + list.get(position).getBank_url());
        // card_id must have at least four characters; for a 16-character id, substring(12, 16)
        // yields its last four.
        mCardID.setText("储蓄卡 | 尾号" + cardId.substring(cardId.length() - 4, cardId.length()));
    }


}
