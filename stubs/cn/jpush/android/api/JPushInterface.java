package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (JPush push SDK, not served). There is no push service
 * behind it: nothing arrives. setAlias answers the callback with 0 (success).
 */
public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        // Answered before setAlias returns; JPush answers later, once its server replies.
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
