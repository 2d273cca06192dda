/*
 * Shows the member-upgrade screen. The caller's profile values arrive as intent extras and are
 * rendered as avatar, referrer and three status labels, while MemberUpgradeP fetches the two
 * upgrade prices into the radio buttons. The radio group sets type. The confirm button either
 * sends the user to set a payment password or opens the password popup. When the popup reports a
 * full-length entry, onMaxLength checks it against the stored payment password and starts
 * MemberUpgradePayP, which reads type and the entry back through getHuiYuan and getPayPassword.
 */
package com.elsanix.treasure.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.MemberUpgradeBean;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.more.SetPayPwdUI;
import com.elsanix.treasure.ui.pop.InputPwdPopUtils;
import com.elsanix.treasure.views.gridpasswordview.GridPasswordView;

/**
 * 会员升级
 *
 */
@ContentView(R.layout.memeberupgrade)
public class MemberUpgrade extends BaseUI implements MemberUpgradeP.MemberUpgradeFace, GridPasswordView.OnPasswordChangedListener, MemberUpgradePayP.MemberUpgradePayface {


    /**
     * Password popup created in prepareData and anchored on back; this screen is its change
     * listener, so onMaxLength receives the typed password.
     */
    private InputPwdPopUtils inputPwdPopUtils;
    @ViewInject(R.id.high_ranking)
    private RadioButton high_ranking;
    @ViewInject(R.id.diamond_ranking)
    private RadioButton diamond_ranking;
    @ViewInject(R.id.high_rg_vip)
    private RadioGroup high_rg_vip;
    MemberUpgradeP memberUpgradeP;
    private MemberUpgradeBean membean;
    /**
     * Upgrade level sent with the payment: 1 for high_ranking, 2 for diamond_ranking. It starts at
     * 2, so without any check change getHuiYuan reports 2.
     */
    private int type = 2;
    private MemberUpgradePayP memberUpgradePayP;
    /**
     * Last full-length entry from the popup, stored in onMaxLength before the payment request so
     * getPayPassword can hand it to MemberUpgradePayP.
     */
    private String pwd;
    @ViewInject(R.id.back)
    private ImageView back;
    @ViewInject(R.id.btn_next_up_writer)
    private Button btn_next_up_writer;
    @ViewInject(R.id.ReturnTreasureAgreement)
    private TextView ReturnTreasureAgreement;
    @Override
    protected void back() {
        finish();
    }

    @ViewInject(R.id.iv_head)
    private ImageView iv_head;
    @ViewInject(R.id.tv_tuijianM_id)
    private TextView tv_tuijianM_id;
    @ViewInject(R.id.tv_huiyuan)
    private TextView tv_huiyuan;
    @ViewInject(R.id.tv_shanghu)
    private TextView tv_shanghu;
    @ViewInject(R.id.tv_hehuo)
    private TextView tv_hehuo;


    private BitmapUtils bitmapUtils = new BitmapUtils();


    //我的信息
    private String tuijian_phone;
    private String huiyuan_id;
    private String shop_name;
    private String pro_state;
    private String pro_id;
    private String photo_name;
    @Override
    protected void setControlBasis() {

        setTitle("会员升级");



        // All six extras are read as strings and a missing one stays null, which the label methods
        // below treat like an unknown code.
        Intent intent = getIntent();
        tuijian_phone = intent.getStringExtra("tuijian_phone");
        huiyuan_id = intent.getStringExtra("huiyuan_id");
        shop_name = intent.getStringExtra("Shop_name");
        pro_state = intent.getStringExtra("pro_state");
        pro_id = intent.getStringExtra("pro_id");
        photo_name=intent.getStringExtra("photo_name");

        setProfile();
        
        getPro_Name();
    }
    //显示头像
    private void setProfile(){
        if (!TextUtils.isEmpty(photo_name)) {
            // A non-empty photo_name is appended to the upload base path and loaded into iv_head
            // by BitmapUtils; otherwise the bundled default avatar is shown.
            bitmapUtils.display(iv_head, "http://img.example:8080/Public/Uploads/" + photo_name);
        } else {
           //默认头像
            iv_head.setImageResource(R.drawable.default_user);
        }
        if(!TextUtils.isEmpty(tuijian_phone)){
            tv_tuijianM_id.setText("推荐人："+ tuijian_phone);
        }else{
            // Clears the label, so an empty or missing referrer shows nothing.
            tv_tuijianM_id.setText("");
        }
    }
    //我的会员分类
    private void getPro_Name() {
        // Each status is a string code, and a code outside the listed ones leaves that label
        // unchanged. pro_id is consulted only when pro_state is "2": pro_state "2" with pro_id "3"
        // shows 市级合伙人, while pro_state "1" shows 申请 whatever pro_id holds.
        if("0".equals(huiyuan_id)){
            tv_huiyuan.setText("普通会员");
        }else if("1".equals(huiyuan_id)){
            tv_huiyuan.setText("VIP会员");
        }else if("2".equals(huiyuan_id)){
            tv_huiyuan.setText("钻石会员");
        }
        if("0".equals(shop_name)){
            tv_shanghu.setText("非商户会员");
        }else if("1".equals(shop_name)){
            tv_shanghu.setText("商户会员");
        }
        if("0".equals(pro_state)){
            tv_hehuo.setText("非合伙人");
        }else if("1".equals(pro_state)){
            tv_hehuo.setText("申请");
        }else if("2".equals(pro_state)){
            if("1".equals(pro_id)){
                tv_hehuo.setText("全国合伙人");
            }else if("2".equals(pro_id)){
                tv_hehuo.setText("省级合伙人");
            }else if("3".equals(pro_id)){
                tv_hehuo.setText("市级合伙人");
            }else if("4".equals(pro_id)){
                tv_hehuo.setText("县级合伙人");
            }
        }
    }
    @Override
    protected void prepareData() {
        // The price request starts here, and its result comes back through getMemberUpgradeBean.
        memberUpgradeP = new MemberUpgradeP(this, getActivity());
        memberUpgradeP.getMemberUpgradeData();
        inputPwdPopUtils = new InputPwdPopUtils(back, getActivity());
        inputPwdPopUtils.setPasswordChangedListener(this);
        memberUpgradePayP = new MemberUpgradePayP(this, getActivity());
        // Only checks on the two known buttons change type; any other id keeps the previous value.
        high_rg_vip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.high_ranking) {
                    type = 1;
                } else if (checkedId == R.id.diamond_ranking) {
                    type = 2;
                }
            }
        });
    }

    @OnClick(R.id.ReturnTreasureAgreement)
    public void returnTreasureAgreement(View v){
        Intent intent=new Intent(getActivity(),ReturnTreasureAgreementUI.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_next_up_writer)
    public void btn_next_up_writer(View v){
        // Without a stored payment password the user goes to SetPayPwdUI with paytype 1, so the
        // popup opens only when there is a stored value to compare against.
        if(TextUtils.isEmpty(application.getUserBean().getZhifu_password())){
            Intent intent=new Intent(getActivity(),SetPayPwdUI.class);
            intent.putExtra("paytype",1);
            startActivity(intent);
        }else{
            inputPwdPopUtils.showAtLocation();
        }

    }


    @Override
    public void getMemberUpgradeBean(MemberUpgradeBean memberUpgradeBean) {
        // membean keeps the latest response. Each label shows its amount with the last five
        // characters removed, so an eight-character string keeps its first three before 元 is
        // appended.
        membean = memberUpgradeBean;
        String account_rank1 = memberUpgradeBean.getAccount_rank1();
        String account_rank2 = memberUpgradeBean.getAccount_rank2();
        high_ranking.setText("VIP会员：" + account_rank1.substring(0, account_rank1.length() - 5) + "元");
        diamond_ranking.setText("钻石会员：" + account_rank2.substring(0, account_rank2.length() - 5) + "元");
    }

    /**
     * Partial entries are ignored; only onMaxLength acts on the password.
     */
    @Override
    public void onChanged(String psw) {

    }

    @Override
    public void onMaxLength(String psw) {
        pwd = psw;
        // The entry is passed through MDJiaMi.get32MD5Str and compared with zhifu_password from
        // the current UserBean. A mismatch keeps the popup open and shows 密码错误.
        if (!MDJiaMi.get32MD5Str(psw).equals(application.getUserBean().getZhifu_password())){
            makeText("密码错误");
        }else {
            inputPwdPopUtils.dismiss();
            // pwd is already set above because getPay reads it through getPayPassword. The popup
            // is dismissed first, and a progress dialog is shown after the request is started.
            memberUpgradePayP.getPay();
            Utils.getUtils().showProgressDialog(getActivity(), null);
        }

    }

    @Override
    public String getHuiYuan() {
        // Turns type into the string the pay request sends, "1" or "2".
        return type + "";
    }

    @Override
    public String getPayPassword() {
        return pwd;
    }

}
