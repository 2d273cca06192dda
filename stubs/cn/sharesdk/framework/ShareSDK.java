package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's ShareSDK (Mob share SDK, not served). Sharing goes through Android's
 * own share sheet (see OnekeyShare), so there is nothing to start or stop.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }
}
