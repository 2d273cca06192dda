package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's BasicPushNotificationBuilder (JPush push SDK, not served): holds the
 * notification settings the app gives it. No push arrives, so nothing is built from them.
 */
public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
