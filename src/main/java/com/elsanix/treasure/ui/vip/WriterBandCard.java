/*
 * Second step of binding a bank card: the user picks a bank from a bottom picker dialog and types
 * a phone number, while the cardholder name and card number arrive as extras on the launching
 * Intent. All network work goes through WriterBandCardP, which reads the form back through the
 * WriterBandCardFace getters. Tapping the bank label starts a fetch that calls getBank and then
 * showBank, and showBank opens the picker. Confirming in the picker writes the chosen bank name
 * into the label, which add_bank later reads as the bank name.
 */
package com.elsanix.treasure.ui.vip;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.BankBean;
import com.elsanix.treasure.beans.BankCardBean;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.views.PickerScrollBankView;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定银行卡
 */
@ContentView(R.layout.writerbandcard)
public class WriterBandCard extends BaseUI implements WriterBandCardP.WriterBandCardFace, MyBandCardP.MyBandCardFace {

    /**
     * Presenter that fetches the supported banks and submits the card; it holds this activity as
     * its view.
     */
    private WriterBandCardP writerBandCardP;

    /**
     * Its only visible link back here is getBandCard, which replaces list.
     */
    private MyBandCardP myBandCardP;
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.writerbandcard_name)
    private TextView writerbandcard_name;
    @ViewInject(R.id.writerbandcard_nmber)
    private EditText writerbandcard_nmber;
    @ViewInject(R.id.btn_next_up_writer)
    private Button btn_next_up_writer;
    /**
     * Both views are rebuilt from a freshly inflated layout on every show3 call.
     */
    private PickerScrollBankView pickerScrollView;
    private Button bt_yes;

    /**
     * Only pickerListener sets this, so it stays null until the user picks an entry; the confirm
     * button then falls back to a fixed bank name.
     */
    private String bankName;
    /**
     * Starts empty and is replaced by getBank before showBank reads its getDs list.
     */
    private BankBean bankBean;
    private Dialog dialog;
    private List<BankCardBean.DsBean> list;
    private List<BankBean.DsBean> bankList;
    private String defaultBank;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("填写银行卡信息");
        writerBandCardP = new WriterBandCardP(this, getActivity());
        bankBean = new BankBean();
        list = new ArrayList<>();
        myBandCardP = new MyBandCardP(this, getActivity());
    }

    @Override
    protected void prepareData() {
        // The cursor stays hidden until the field is tapped, and then it stays visible.
        writerbandcard_nmber.setCursorVisible(false);
        writerbandcard_nmber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                writerbandcard_nmber.setCursorVisible(true);
            }
        });
    }

    @OnClick(R.id.btn_next_up_writer)
    protected void nextwriter(View view) {
        // Validation and both network requests happen inside the presenter.
        writerBandCardP.add_bank();

    }

    @OnClick(R.id.tv_agreement)
    private void agreement(View view) {
        Intent intent = new Intent(getActivity(), BankCardAgreementUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.writerbandcard_name)
    private void chooseBankName(View view) {
        // The presenter answers asynchronously with getBank followed by showBank, which opens the
        // picker.
        writerBandCardP.get_bank();

    }


    /**
     * Builds a new dialog on each call, so every tap on the bank label shows a fresh picker
     * starting at index 0.
     */
    public void show3(List<BankBean.DsBean> bankList) {
        View inflate = View.inflate(this, R.layout.picker2_layout, null);
        pickerScrollView = (PickerScrollBankView) inflate.findViewById(R.id.picker2scrlllview);
        bt_yes = (Button) inflate.findViewById(R.id.picker_yes);
        pickerScrollView.setData(bankList);
        pickerScrollView.setSelected(0);
        pickerScrollView.setOnSelectListener(pickerListener);
        bt_yes.setOnClickListener(onClickListener);

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(inflate);

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        // Bottom gravity plus the full display width make the dialog span the screen like a bottom
        // sheet.
        p.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

    }

    PickerScrollBankView.onSelectListener pickerListener = new PickerScrollBankView.onSelectListener() {

        @Override
        public void onSelect(BankBean.DsBean pickers) {
            bankName = pickers.getBank_name();
        }
    };
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The shared listener only reacts to the picker's confirm button.
            if (v == bt_yes) {
                // If the user confirms without scrolling, bankName is null and the label gets
                // 中国工商银行; after picking an entry it gets that entry's getBank_name value.
                writerbandcard_name.setText(bankName == null ? "中国工商银行" : bankName);
                dialog.dismiss();
            }
        }
    };


    @Override
    public void setBank(String cardName) {
        this.defaultBank = cardName;
    }

    @Override
    public void getBank(BankBean bankBean) {
        this.bankBean = bankBean;
    }

    @Override
    public String getAddBandCardName() {
        // Cardholder name passed in by the previous screen under the "name" extra.
        return getIntent().getStringExtra("name");
    }

    @Override
    public String getAddBandCardNumber() {
        // Card number from the "nmber" extra; the key must match the one the caller puts.
        return getIntent().getStringExtra("nmber");
    }

    @Override
    public String getWriterBandCardName() {
        return writerbandcard_name.getText().toString();
    }

    @Override
    public String getWriterBandCardPhone() {
        // The EditText's text serves as the phone number, which add_bank checks with checkPhone.
        return writerbandcard_nmber.getText().toString();
    }

    @Override
    public void showBank() {
        // Depends on getBank having stored the fetched bean first; get_bank calls the two in that
        // order.
        show3(bankBean.getDs());
    }

    @Override
    public void getBandCard(List bandCards) {
        this.list = bandCards;
    }
}
