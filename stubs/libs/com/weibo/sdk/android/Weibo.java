// Stand-in for the old Weibo SDK's Weibo: a sign-in is approved at once, on the main thread, with
// the stand-in's own identity below, as the bundle access_token / expires_in / uid / userName.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Weibo {
    /** The identity every approved sign-in answers with; the start may change it. */
    public static String userUid = "5000000001";
    public static String userName = "Weibo stand-in user";

    private static Weibo instance;

    public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
        if (instance == null) {
            instance = new Weibo();
        }
        return instance;
    }

    public void anthorize(Context context, final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        values.putString("access_token", "stand-in-weibo-token-" + System.currentTimeMillis());
        values.putString("expires_in", "86400");
        values.putString("uid", userUid);
        values.putString("userName", userName);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(values);
            }
        });
    }
}
