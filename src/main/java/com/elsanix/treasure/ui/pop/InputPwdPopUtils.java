/*
 * Shows a full-screen popup for entering a password, with a close icon and a forget-password link.
 * Each showing clears the grid and then pulls focus to it. When the grid reaches its maximum
 * length, the text is passed to the listener given through setPasswordChangedListener. PopBase's
 * constructor calls initLayout, so the views are bound before this class's own constructor body
 * runs.
 */
package com.elsanix.treasure.ui.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elsanix.treasure.R;
import com.elsanix.treasure.ui.vip.ForgetPayPwdUI;
import com.elsanix.treasure.views.gridpasswordview.GridPasswordView;

public class InputPwdPopUtils extends PopBase implements GridPasswordView.OnPasswordChangedListener, View.OnClickListener {
    /**
     * Forces keyboard focus onto the password grid whenever any message arrives; the Runnable
     * posted in showAtLocation is its only sender here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            gpv_input_pwd.forceInputViewGetFocus();
        }
    };

    public InputPwdPopUtils(View v, Context context) {
        super(v, context);
        // Assigned only after super returns, so initLayout cannot use activity; the context must
        // be an Activity or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Set inside initLayout during the superclass constructor; it has no initializer, so it keeps
     * that value after field initialization runs.
     */
    private GridPasswordView gpv_input_pwd;
    private GridPasswordView.OnPasswordChangedListener passwordChangedListener;
    private TextView forget_password;
    private Activity activity;

    @Override
    public View initLayout(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_pwd, null);
        gpv_input_pwd = (GridPasswordView) view.findViewById(R.id.gpv_input_pwd);
        View iv_input_pwd_finish = view.findViewById(R.id.iv_input_pwd_finish);
        // 忘记密码
        forget_password = (TextView) view.findViewById(R.id.forget_password);
        // 设置观察者
        gpv_input_pwd.setOnPasswordChangedListener(this);
        iv_input_pwd_finish.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        return view;
    }

    public void setPasswordChangedListener(GridPasswordView.OnPasswordChangedListener passwordChangedListener) {
        this.passwordChangedListener = passwordChangedListener;
    }

    @Override
    public void showAtLocation() {
        // Each showing starts empty, and the focus request is delayed 300 ms so it runs after
        // super.showAtLocation below has shown the window.
        gpv_input_pwd.clearPassword();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 300);
        super.showAtLocation();
    }

    @Override
    public void onChanged(String psw) {
    }

    @Override
    public void onMaxLength(String psw) {
        if (passwordChangedListener != null) {
            passwordChangedListener.onMaxLength(psw);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click, the close icon included, dismisses the popup first; only the forget link
        // goes on to open ForgetPayPwdUI from the stored activity.
        dismiss();
        switch (v.getId()) {
            case R.id.forget_password:
                // 去找忘记密码
                Intent intent = new Intent(activity, ForgetPayPwdUI.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
