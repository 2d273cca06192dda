/*
 * Sets up logging, image loading, networking and JPush when the process starts, and then serves as
 * the shared store for login and payment state. onCreate schedules a self-repeating task that
 * re-runs the one-key login with the stored user's denglu_rand. If the server answers with a false
 * status, the task calls the registered Logout listener. Session id, user bean (as JSON),
 * fukuan_id, status and hashed passwords are persisted through MUtils getShared/setShared, while
 * zhifu_password and the listener live only in memory. setUserBean must have stored a user and
 * session before the periodic check does anything.
 */
package com.elsanix.treasure;

import android.app.Application;
import android.app.Notification;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.treasure.beans.BaseBean;
import com.elsanix.treasure.beans.UserBean;
import com.elsanix.treasure.interfaces.Logout;
import com.elsanix.treasure.test.MDJiaMi;
import com.elsanix.treasure.utils.ImageLoaderUtils;
import com.elsanix.treasure.utils.NetworkUtils;

public class MyApplication extends Application {

    private static final String TAG = "JPush";
    private String fukuan_id;
    /**
     * Called by the periodic login check when the server rejects the stored login; while null,
     * such rejections are silently ignored.
     */
    private Logout logout;
    private String path;

    public String getStatus() {
        // The status field is passed as the fallback value for when nothing is stored under
        // "status".
        return MUtils.getMUtils().getShared("status",status);
    }

    public void setStatus(String status) {
        MUtils.getMUtils().setShared("status", status);
    }

    private String status;

    @Override
    public void onCreate() {
        super.onCreate();

        // Computed once here, so getPath returns null if called before onCreate.
        path = MUtils.getMUtils().getPath(this);

        // Debug logging is on unless the app is signed with this certificate
        Log.setDebug(!"308202c1308201a9a00302010202047f360ae1300d06092a864886f70d01010b05003011310f300d06035504031306626561757479301e170d3136303130373032343535395a170d3430313233313032343535395a3011310f300d0603550403130662656175747930820122300d06092a864886f70d01010105000382010f003082010a02820101008b2128bde89cdb8ede9c081ede9fd30a1115e6fc2552a710ac15f400548e09664dfa29878a4f4c798de6fba873d3436178670b3035dc148d3340b1fd650dfa9a33acff8754df8a237be1516b1d1a506260498fff94b009cb90da0f11be29fd81e9d7bcddd5961bd6717949141e9d168c6be01c952b57de12cb798849b10860c8e53d17f898e5b7f81057015daecaaea257f5d441efd75c17bd63fed0ac2a5eea8e6c0b8fad2d58725ad58e1bee160a2cf0134425cc57a45f68d2fd2eb64a8067f5ea4ce90a50f73d3503fd85878d22fc9c2e6a0cdf0586e4afe05149dfde4e4a570f34c7da06299a785413a778a4fba9feea6ff167501620c19b711950ebb9ab0203010001a321301f301d0603551d0e0416041477c8930b02291c2fbf2610997a9d206fe32fb9b5300d06092a864886f70d01010b0500038201010043f3b10c41a9c8a7499f7692257dc6365e9c5be645b545afd77c025246cffe91ddce503a775b818acbc6fce87e20b2dd883e4ce77cb9726e71025cf055c0f713d56b142d6731a1fa6b3a9140ade68ff7dfed0ee777e90aada7306bbac4486e6f9a0f70cd4c8fce78f86bbb7feb9aa239f9031c279705382dc68f0dcc33140e4e75263c95df2f0b1ada08f5e159a390c3be63ff633a389f628ae2d41e087bcc5daa032d35eb147ac9684d2908877904ce2097b98aaab9d902a68133b9e5393d8afb38c0af3eecec1a7126802ab7d3c17db85223d8a14bca203f9dfedd9dc7ba29b175b727d58a2263ca3311c2bd15f9dfa23481b4dc09cd41a2a6713562602c58"
                .equals(MUtils.getMUtils().getSignature()));
        Log.e("path = " + path);
        Log.e(MUtils.getMUtils().getSignature());
        // These run before the delayed task is posted, so NetworkUtils already holds the
        // application when the first check fires.
        ImageLoaderUtils.initImageLoader(this);
        NetworkUtils.getNetworkUtils().setApplication(this);
        // The first run comes 20000 ms after start; after that the Runnable reposts itself every
        // 30000 ms for the life of the process.
        MUtils.getMUtils().
                getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting before the request keeps the 30-second cycle going whatever the
                // request returns.
                MUtils.getMUtils().
                        getHandler().postDelayed(this, 30000);
                // getUserBean re-parses the stored JSON on each call; the check needs a user, a
                // non-empty denglu_rand and a non-empty session id.
                if (getUserBean() != null
                        && !TextUtils.isEmpty(getUserBean().getDenglu_rand())
                        && !TextUtils.isEmpty(getSessionid())) {
                    NetworkUtils.getNetworkUtils().yijiandenglu(getUserBean().getDenglu_rand(),
                            new HttpBack<BaseBean>() {
                                @Override
                                public void onSuccess(BaseBean t) {
                                    // Only a response whose status is false triggers logout; a
                                    // true status leaves the session untouched.
                                    if (!t.isStatus()) {
                                        if (logout != null) {
                                            logout.OnLogout();
                                        }
                                    }
                                }
                            });
                }

            }
        }, 20000);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Registered under builder id 1, so notifications using that id show this icon, clear when
        // tapped, and use the default sound, vibration and lights.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getApplicationContext());
        builder.statusBarDrawable = R.drawable.icologinn;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为铃声与震动都要
        JPushInterface.setPushNotificationBuilder(1, builder);

    }

    public String getFukuan_id() {
        // Reads storage directly; the fukuan_id field is not used by either accessor.
        return MUtils.getMUtils().getShared("fukuan_id");
    }

    public void setFukuan_id(String fukuan_id) {
        MUtils.getMUtils().setShared("fukuan_id", fukuan_id);
    }

    public String getZhifu_password() {
        // Kept only in memory, so it is lost when the process ends, unlike the values in shared
        // storage.
        return zhifu_password;
    }

    public void setZhifu_password(String zhifu_password) {
        this.zhifu_password = zhifu_password;
    }

    private String zhifu_password;

    public void setLogout(Logout logout) {
        this.logout = logout;
    }

    public String getPath() {
        return path;
    }

    // Set / Get Sessionid
    public String getSessionid() {
        // Written both by setSession and by setUserBean; while it is empty, the periodic login
        // check is skipped.
        return MUtils.getMUtils().getShared("sessionid");
    }

    public void setSession(String sessionid) {
        MUtils.getMUtils().setShared("sessionid", sessionid);
    }

    //Set / Get New Pwd (kept as its MD5, like UserBean's password)
    public String getNewPwd() {
        return MUtils.getMUtils().getShared("newPwd");
    }

    public void setNewPwd(String newPwd) {
        // Callers comparing against getNewPwd must hash their input with the same
        // MDJiaMi.get32MD5Str call.
        MUtils.getMUtils().setShared("newPwd", MDJiaMi.get32MD5Str(newPwd));
    }

    //set / get new Pay Pwd (kept as its MD5)
    public String getNewPayPwd() {
        return MUtils.getMUtils().getShared("newPayPwd");
    }

    public void setNewPayPwd(String newPayPwd) {
        MUtils.getMUtils().setShared("newPayPwd", MDJiaMi.get32MD5Str(newPayPwd));
    }

    // Set / Get UserBean
    public void setUserBean(UserBean userBean) {
        // The session id is stored first, so getSessionid matches the user saved on the next line;
        // a null userBean fails here before anything is written.
        setSession(userBean.getSessionid());
        MUtils.getMUtils().setShared("UserBean", JSONObject.toJSONString(userBean));
    }

    public UserBean getUserBean() {
        // A parse failure is swallowed and null is returned, the same result as having no user
        // stored, so callers treat corrupt data as logged out.
        String shared = MUtils.getMUtils().getShared("UserBean");
        if (!TextUtils.isEmpty(shared)) {
            try {
                return JSONObject.parseObject(shared, UserBean.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    // True only until the first call; afterwards the "one" flag is stored as "false"
    public boolean getOne() {

        boolean one = "".equals(MUtils.getMUtils().getShared("one"));

        // Written on every call, so on first launch the result is true and every later call,
        // including after a restart, returns false.
        MUtils.getMUtils().setShared("one", "false");
        return one;
    }
}
