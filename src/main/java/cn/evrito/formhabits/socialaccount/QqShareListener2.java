/*
 * Handles the QQ SDK result after a share by saving the open id, token and expiry from the
 * response to AppPrefs, with the same conversion as QqLoginListener2 but with no follow-up
 * callback. Errors go to handleError, and cancel is ignored.
 */
package cn.evrito.formhabits.socialaccount;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import cn.evrito.formhabits.util.AppPrefs;

class QqShareListener2 implements IUiListener {
    final ShareActivity activity;

    QqShareListener2(ShareActivity paramShareActivity) {
        this.activity = paramShareActivity;
    }

    private void saveLoginInfo(JSONObject paramJSONObject) {
        String openId = paramJSONObject.optString("openid");
        String accessToken = paramJSONObject.optString("access_token");
        LogUtils.d("openid:" + openId);
        // expires_in is given in seconds
        long expireTime = System.currentTimeMillis() + 1000L * paramJSONObject.optLong("expires_in");
        // Keys missing from the response are still written, using the optString and optLong
        // defaults, so they overwrite earlier stored values.
        AppPrefs.setQqOpenId(this.activity, openId);
        AppPrefs.setQqAccessToken(this.activity, accessToken);
        AppPrefs.setQqExpiresIn(this.activity, expireTime);
    }

    public void onCancel() {
    }

    public void onComplete(JSONObject paramJSONObject) {
        saveLoginInfo(paramJSONObject);
    }

    public void onError(UiError paramUiError) {
        handleError(paramUiError);
    }

    /**
     * Receives every error from onError; its empty body leaves AppPrefs unchanged on error.
     */
    public void handleError(UiError paramUiError) {
    }
}
