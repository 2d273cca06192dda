/*
 * Lets the user move balance out to a bank card. setControlBasis shows the card passed in the
 * launch intent, and chooseBankCard plus onActivityResult (request code 2) let the user swap in a
 * card picked in MyBandCard. okWithdrawals checks the input in a fixed order: a card is chosen,
 * the amount is non-empty, it matches isMoney, and it is at least 100. If no pay password is
 * stored, SetPayPwdUI opens instead of the password popup. Otherwise onMaxLength checks the
 * entered password and only then calls withdrawalsP.tixian, which reads the amount, card number
 * and bank name back through this class's getters.
 */
package com.elsanix.treasure.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.more.SetPayPwdUI;
import com.elsanix.treasure.ui.pop.InputPwdPopUtils;
import com.elsanix.treasure.ui.vip.MyBandCard;
import com.elsanix.treasure.views.gridpasswordview.GridPasswordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@ContentView(R.layout.home_withdrawals)
public class WithdrawalsUI extends BaseUI implements WithdrawalsP.Withdrawalsface, GridPasswordView.OnPasswordChangedListener {
    /**
     * Built in setControlBasis with this screen as its Withdrawalsface, so it reads the amount and
     * card through getYuEWith, getBankid and getBankName.
     */
    WithdrawalsP withdrawalsP;
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.tv_home_yhkName)
    private TextView tv_home_yhkName;
    @ViewInject(R.id.et_home_width_money)
    private EditText et_home_width_money;
    @ViewInject(R.id.tv_home_yhkHao)
    private TextView tv_home_yhkHao;
    @ViewInject(R.id.iv_bank_icn)
    private ImageView iv_bank_icn;
    private BitmapUtils bitmapUtils;
    private InputPwdPopUtils inputPwdPopUtils;

    @Override
    protected void back() {
        finish();
    }

    /**
     * 选择银行卡
     *
     * @param view
     */
    @OnClick(R.id.rl_home_ychk)
    protected void chooseBankCard(View view) {
        Intent intent = new Intent(getActivity(), MyBandCard.class);
        intent.putExtra("where", "zhuanchu");
        startActivityForResult(intent, 2);
    }

    /**
     * Holds the selected card and is filled either from the launch extras or from the picker
     * result. num is what getBankid returns, while bank_pic is only used to build the icon image.
     */
    private String num;
    private String bank;
    private String bank_pic;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            num = data.getExtras().getString("num");
            bank = data.getExtras().getString("bank");
            bank_pic = data.getExtras().getString("bank_pic");
            // Shows only the last four characters of the card number, so "1234567890" shows
            // "7890". The number must have at least four characters or substring throws.
            tv_home_yhkHao.setText("储蓄卡 | 尾号" + num.substring(num.length() - 4, num.length()));
            tv_home_yhkName.setText(bank);
            bitmapUtils.display(iv_bank_icn, "http://app.example:8080/Public/Bankphoto/" + bank_pic);
        }
    }

    @Override
    protected void setControlBasis() {
        setTitle("余额转出");
        withdrawalsP = new WithdrawalsP(this, getActivity());
        bitmapUtils = new BitmapUtils();
        // The popup is anchored to the back view, and this screen receives its full-length input
        // through onMaxLength.
        inputPwdPopUtils = new InputPwdPopUtils(back, getActivity());
        inputPwdPopUtils.setPasswordChangedListener(this);
        Intent intent = getIntent();
        String bankname = intent.getStringExtra("bankname");
        String banknum = intent.getStringExtra("banknum");
        String bankpic = intent.getStringExtra("bankpic");
        // The caller passes the "please select a bank card" placeholder when no card exists. Only
        // the label is set then, and num and bank stay null until a card is picked. okWithdrawals
        // looks for the same placeholder text to block submission.
        if ("请选择银行卡".equals(bankname)) {
            tv_home_yhkName.setText(bankname);
        } else {
            num = banknum;
            bank = bankname;
            tv_home_yhkName.setText(bankname);
            tv_home_yhkHao.setText("储蓄卡 | 尾号" + banknum.substring(banknum.length() - 4, banknum.length()));
            bitmapUtils.display(iv_bank_icn, "http://app.example:8080/Public/Bankphoto/" + bankpic);
        }
    }

    @Override
    protected void prepareData() {
    }

    @OnClick(R.id.ok_home_width)
    private void okWithdrawals(View view) {
        // The check relies on the name label still holding the placeholder text. onActivityResult
        // overwrites that label with the bank name once a card is chosen.
        if ("请选择银行卡".equals(tv_home_yhkName.getText().toString())) {
            makeText("请选择银行卡");
        } else if (TextUtils.isEmpty(et_home_width_money.getText())) {
            makeText("请输入金额");
        } else if (!isMoney(et_home_width_money.getText().toString())) {
            makeText("请输入正确的金额");
        } else if (Double.valueOf(et_home_width_money.getText().toString().trim()) < 100) {
            makeText("提现金额不得少于100");
        } else {
            // An empty stored pay password sends the user to set one, with paytype 2, instead of
            // asking for it.
            if (TextUtils.isEmpty(application.getUserBean().getZhifu_password())) {
                Intent intent = new Intent(getActivity(), SetPayPwdUI.class);
                intent.putExtra("paytype", 2);
                startActivity(intent);
            } else {
                inputPwdPopUtils.showAtLocation();
            }

        }
    }

    public static boolean isMoney(String money) {
        // The integer part is either a single 0 or digits with a non-zero lead digit, optionally
        // followed by a dot and up to two digits. "0.5", "100.25" and "12." match. "01", "1.234"
        // and "-3" do not.
        Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");// 判断小数点后2位的数字的正则表达式
        Matcher match = pattern.matcher(money);
        return match.matches();
    }

    @Override
    public String getYuEWith() {
        return et_home_width_money.getText().toString();
    }

    @Override
    public String getBankid() {
        return num;
    }

    @Override
    public String getBankName() {
        return bank;
    }

    @Override
    public void onChanged(String psw) {

    }

    @Override
    public void onMaxLength(String psw) {
        // Called once the grid is full. The result of MDJiaMi.get32MD5Str is compared with the
        // stored pay password. On a mismatch the popup stays open. On a match it closes and tixian
        // receives the raw entered password.
        String input = MDJiaMi.get32MD5Str(psw);
        if (!input.equals(application.getUserBean().getZhifu_password())) {
            makeText("密码错误");
        } else {
            inputPwdPopUtils.dismiss();
            withdrawalsP.tixian(psw);
        }
    }
}
