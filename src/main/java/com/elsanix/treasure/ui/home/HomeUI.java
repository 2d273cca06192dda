/*
 * Home screen that gates each feature on a logged-in session. When application.getSessionid() is
 * empty, the buttons open LoginUI; otherwise they start the scanner, transfer, bill or trading
 * screens, ask ReceivableP or ShouKuanP for a receivable, or share a per-user link through
 * ShareSDK. Recharge and withdrawal also require a card number on the user bean, and without one
 * they show a dialog that leads to TrueNameUI. setControlBasis initialises ShareSDK, location and
 * the three presenters before any click can use them. onLoadOver starts location updates, and
 * onDestroy stops ShareSDK.
 */
package com.elsanix.treasure.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.treasure.R;
import com.elsanix.treasure.beans.BankCardBean;
import com.elsanix.treasure.beans.ReceivableBean;
import com.elsanix.treasure.test.CallDialog;
import com.elsanix.treasure.ui.BaseUI;
import com.elsanix.treasure.ui.login.LoginUI;
import com.elsanix.treasure.ui.more.TrueNameUI;
import com.elsanix.treasure.ui.vip.MyBandCardP;
import com.elsanix.treasure.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 
 */
@ContentView(R.layout.home)
public class HomeUI extends BaseUI implements ReceivableP.ReceivableUIPface, ShouKuanP.ShouKuanUIPface, MyBandCardP.MyBandCardFace {
    /**
     * 扫描跳转Activity RequestCode
     */
    private static final int SCANNING_REQUEST_CODE = 1;
    /**
     * 显示扫描结果
     */
    @ViewInject(R.id.result)
    private TextView mTextView;
    /**
     * 显示扫描拍的图片
     */
    @ViewInject(R.id.qrcode_bitmap)
    private ImageView mImageView;
    /**
     * Bank cards delivered by MyBandCardP through getBandCard, which replaces this list; it starts
     * empty in setControlBasis.
     */
    private List<BankCardBean.DsBean> list;
    @ViewInject(R.id.tv_home_login)
    private TextView tv_home_login;
    @ViewInject(R.id.shareInfo)
    private ImageView shareInfo;

    private MyBandCardP myBandCardP;
    private BitmapUtils bitmapUtils;

    /**
     * Both presenters are created in setControlBasis, so the buy and receivable handlers depend on
     * that having run first.
     */
    ReceivableP receivableUIP;
    ShouKuanP shouKuanP;

    @ViewInject(R.id.ll_home_Sweep)
    private LinearLayout ll_home_Sweep;//扫一扫

    @ViewInject(R.id.ll_home_transfer)
    private LinearLayout ll_home_transfer;// 转账

    @Override
    protected void back() {
        // Unlike the other screens, back calls exit instead of finish.
        exit();
    }

    // 登录按钮
    @OnClick(R.id.tv_home_login)
    private void loginOnClick(View v) {
        Intent intent = new Intent(getActivity(), LoginUI.class);
        startActivity(intent);
    }


    // 分享
    @OnClick(R.id.shareInfo)
    private void shareInfo(View view) {
        // Sharing needs a logged-in user because the shared link comes from the user bean's url.
        if (TextUtils.isEmpty(application.getSessionid())) {
            startActivity(new Intent(this, LoginUI.class));
        } else {
            OnekeyShare oks = new OnekeyShare();
            oks.disableSSOWhenAuthorize();
            String url = application.getUserBean().getUrl();
            // Logs the share link under a fixed tag before the panel is built.
            Log.i("asdfdsfsadas",url);
            oks.setTitle("未来支付");
            // The title link, content link and site link all use the same per-user URL.
            oks.setTitleUrl(url);
            oks.setText("未来支付APP，把花出去的钱赚回来，消费等于投资，消费等于储蓄，不用担心未来没有养老钱，等于买了储蓄保险。");
            oks.setComment("我是测试评论文本");
            oks.setSite(getString(R.string.app_name));
            oks.setUrl(url);
            oks.setSiteUrl(url);
            oks.setShareType();
            oks.setSilent(true);
            oks.show(this);
        }
    }

    // 扫一扫
    @OnClick(R.id.ll_home_Sweep)
    private void sweepOnClick(View v) {
        if(TextUtils.isEmpty(application.getSessionid())){
            startActivity(new Intent(this,LoginUI.class));
        }else {
            Intent intent = new Intent(this, MipcaActivityCapture.class);
            startActivity(intent);
        }
    }

    // 购买按钮
    @OnClick(R.id.ll_home_buy)
    private void buyOnClick(View v) {
        if (!TextUtils.isEmpty(application.getSessionid())) {
            // Buy triggers ReceivableP.receivableMoney; the receivable button below triggers the
            // same-named method on ShouKuanP.
            receivableUIP.receivableMoney();
        } else {
            startActivity(new Intent(getActivity(), LoginUI.class));
        }
    }

    // 收款按钮
    @OnClick(R.id.ll_home_receivable)
    private void receivableOnClick(View v) {
        if (!TextUtils.isEmpty(application.getSessionid())) {
            shouKuanP.receivableMoney();
        } else {
            startActivity(new Intent(getActivity(), LoginUI.class));
        }
    }

    // 转账
    @OnClick(R.id.ll_home_transfer)
    private void transferOnClick(View v) {
        if (!TextUtils.isEmpty(application.getSessionid())) {
            Intent intent = new Intent(getActivity(), MyTransferUI.class);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), LoginUI.class));
        }
    }

    // 充值
    @OnClick(R.id.ll_home_recharge)
    private void rechargeOnClick(View v) {
        if (TextUtils.isEmpty(application.getSessionid())) {
            startActivity(new Intent(getActivity(), LoginUI.class));
        } else {
            // A missing card number counts as not having passed real-name verification; the dialog
            // offers TrueNameUI or cancel, and either button dismisses it.
            if (TextUtils.isEmpty(application.getUserBean().getCardno())) {
                // CallDialog is built with an empty second argument and configured entirely
                // through its setters before showDialog.
                final CallDialog cad = new CallDialog(getActivity(), "");
                cad.setTitle("提示：该功能需要通过实名认证才可使用");
                cad.setOkText("去实名认证");
                cad.setNoText("取消");
                cad.setOkButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TrueNameUI.class);
                        getActivity().startActivity(intent);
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
            } else {
                if (!TextUtils.isEmpty(application.getSessionid())) {
                    Intent intent = new Intent(getActivity(), ChongZhiUI.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void setControlBasis() {
        //初始化
        ShareSDK.initSDK(this);
        LocationUtils.getLocationUtils(this); // onLoadOver refreshes the location through it
        setTitle("首页");
        backGone();
        bitmapUtils = new BitmapUtils();
        // Each presenter receives this activity both as its callback interface and as its host.
        myBandCardP = new MyBandCardP(this, getActivity());
        receivableUIP = new ReceivableP(this, getActivity());
        shouKuanP = new ShouKuanP(this, getActivity());
        list = new ArrayList<BankCardBean.DsBean>();
        // With a session the login prompt is hidden; otherwise it shows 未登录 and, through
        // loginOnClick, opens LoginUI.
        if (!TextUtils.isEmpty(application.getSessionid())) {
            tv_home_login.setVisibility(View.GONE);
        } else {
            tv_home_login.setText("未登录");
        }
    }


    @Override
    protected void prepareData() {
    }

    @Override
    public void onLoadOver() {
        super.onLoadOver();
        // Exceptions from starting location updates are ignored, so a location failure does not
        // interrupt loading the screen.
        try {
            LocationUtils.getLocationUtils().start();
        }catch (Exception e){}
    }


    // 提现
    @OnClick(R.id.ll_home_withdrawals)
    protected void withdrawalsOnClick(View view) {
        if (TextUtils.isEmpty(application.getSessionid())) {
            Intent intent = new Intent(getActivity(), LoginUI.class);
            startActivity(intent);
        } else {
            // Same real-name gate as recharge; once it is passed, withdrawal starts with
            // MyBandCardP.bank_list2.
            if (TextUtils.isEmpty(application.getUserBean().getCardno())) {
                final CallDialog cad = new CallDialog(getActivity(), "");
                cad.setTitle("提示：该功能需要通过实名认证才可使用");
                cad.setOkText("去实名认证");
                cad.setNoText("取消");
                cad.setOkButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), TrueNameUI.class);
                        getActivity().startActivity(intent);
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
            } else {
                if (!TextUtils.isEmpty(application.getSessionid())) {
                    myBandCardP.bank_list2();
                }
            }
        }
    }

    // 账单
    @OnClick(R.id.ll_home_bill)
    protected void billOnClick(View view) {
		// Bill, trading and transfer need only a session, not real-name verification.
		if (!TextUtils.isEmpty(application.getSessionid())) {
			startActivity(new Intent(getActivity(), MyBillUI.class));
		} else {
			startActivity(new Intent(getActivity(), LoginUI.class));
		}
    }

    // 外卖
    @OnClick(R.id.ll_home_waimai)
    protected void waimaiOnClick(View view) {
        // Takeaway only shows a not-yet-available toast.
        makeText("此功能暂未开通");
    }

    // 交易
    @OnClick(R.id.ll_home_trading)
    protected void tradingOnClick(View view) {
		if (!TextUtils.isEmpty(application.getSessionid())) {
			startActivity(new Intent(getActivity(), TradingAreaUI.class));
		} else {
			startActivity(new Intent(getActivity(), LoginUI.class));
		}
    }

    // 商家
    @OnClick(R.id.ll_home_shop)
    protected void shopOnClick(View view) {
        // Same placeholder toast as the takeaway entry.
        makeText("此功能暂未开通");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ShareSDK, pairing the initSDK call in setControlBasis.
        ShareSDK.stopSDK(this);

    }

    /**
     * Callback from MyBandCardP; the received list replaces the field by reference, without
     * copying.
     */
    @Override
    public void getBandCard(List list) {
        this.list = list;
    }

    /**
     * The Receivable and ShouKuan presenter callbacks are accepted but leave the screen unchanged.
     */
    @Override
    public void setReceivableImage(String url) {

    }

    @Override
    public void setshoukuanImage(ReceivableBean receivableBean) {

    }

}
