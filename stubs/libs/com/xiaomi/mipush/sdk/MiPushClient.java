// Stand-in for Xiaomi push's MiPushClient: keeps the registration and alias the app sets in the
// static fields below; deliverMessage lets a test deliver a push message the way a notification tap does.
package com.xiaomi.mipush.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.app.AppConfig;

public class MiPushClient {
    public static String appId;
    public static String appKey;
    public static boolean registered;
    public static String alias;

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushClient.appId = appId;
        MiPushClient.appKey = appKey;
        registered = true;
    }

    public static void unregisterPush(Context context) {
        registered = false;
    }

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }

    public static void unsetAlias(Context context, String alias, String category) {
        MiPushClient.alias = null;
    }

    public static void clearNotification(Context context) {
    }

    /** Starts the launcher with the message in the extra "key_message", as GuideActivity reads it. */
    public static void deliverMessage(Context context, MiPushMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent().setClassName(context, AppConfig.guideActivityName);
        }
        intent.putExtra("key_message", message);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
