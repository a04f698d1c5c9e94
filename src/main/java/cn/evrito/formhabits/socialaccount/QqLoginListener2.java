/*
 * Receives the result of a QQ login. On completion it stores the open id, the access token and an
 * absolute expiry time in AppPrefs, then runs the callback it was given. Cancel and error do
 * nothing, so the callback runs only after a completed login.
 */
package cn.evrito.formhabits.socialaccount;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import cn.evrito.formhabits.util.AppPrefs;

class QqLoginListener2 implements IUiListener {
    final ShareActivity activity;
    final AuthSuccessCallback callback;

    QqLoginListener2(ShareActivity paramShareActivity, AuthSuccessCallback paramAuthSuccessCallback) {
        this.activity = paramShareActivity;
        this.callback = paramAuthSuccessCallback;
    }

    public void onCancel() {
    }

    public void onComplete(JSONObject paramJSONObject) {
        String openId = paramJSONObject.optString("openid");
        String accessToken = paramJSONObject.optString("access_token");
        LogUtils.d("openid:" + openId);
        // expires_in is given in seconds
        long expireTime = System.currentTimeMillis() + 1000L * paramJSONObject.optLong("expires_in");
        // expireTime is an absolute time in milliseconds: for example, expires_in 3600 stores now
        // plus 3,600,000. A missing expires_in reads as 0, so the stored expiry is the current
        // time.
        AppPrefs.setQqOpenId(this.activity, openId);
        AppPrefs.setQqAccessToken(this.activity, accessToken);
        AppPrefs.setQqExpiresIn(this.activity, expireTime);
        // Runs only after all three values are saved, so the callback can read them from AppPrefs.
        this.callback.onAuthSuccess();
    }

    public void onError(UiError paramUiError) {
    }
}
