// Stand-in for the QQ Open SDK's Tencent: a sign-in is approved at once with the stand-in's own
// identity below (openid, access_token, expires_in to the IUiListener), the user-info request
// answers ret 0 with nickname, gender and avatar fields, and shares and other requests answer
// success. Answers come on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The identity every approved sign-in answers with; the start may change it. */
    public static String userOpenId = "QQSTANDIN0000000000000000000001";
    public static String userNickname = "QQ stand-in user";
    public static String userGender = "男";
    public static String userAvatarUrl = "";
    static final long EXPIRES_IN = 7776000L;

    private String openId;
    private String accessToken;
    private long expiresAt;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    /** expiresIn is the seconds left, as a decimal string. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        try {
            expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
        } catch (NumberFormatException e) {
            expiresAt = 0;
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && expiresAt > System.currentTimeMillis();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        openId = userOpenId;
        accessToken = "stand-in-qq-token-" + System.currentTimeMillis();
        expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000L;
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", accessToken);
            response.put("expires_in", EXPIRES_IN);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        complete(listener, response);
        return 0;
    }

    public int reAuth(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener);
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    /**
     * Always false, with the arguments ignored. login here answers straight away rather than
     * through an activity result, whereas the QQ SDK uses this call to pass the sign-in result to
     * the listener.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        complete(listener, response);
    }

    /**
     * params and httpMethod are ignored and no request is sent. Any graphPath, even an unknown
     * one, answers ret 0, where the QQ SDK calls the API and reports failures through the
     * listener's exception methods.
     */
    public void requestAsync(String graphPath, Bundle params, String httpMethod, final IRequestListener listener, final Object state) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            if (graphPath.startsWith("user/")) {
                response.put("nickname", userNickname);
                response.put("gender", userGender);
                response.put("figureurl_qq_1", userAvatarUrl);
                response.put("figureurl_qq_2", userAvatarUrl);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(response, state);
            }
        });
    }

    private static void complete(final IUiListener listener, final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
