/*
 * Handles the QQ login that shareToQq starts when no valid session exists. After login it persists
 * the new credentials and then performs the share that was waiting. It keeps the share Bundle and
 * the share listener from that call.
 */
package cn.evrito.formhabits.socialaccount;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import cn.evrito.formhabits.util.AppPrefs;

class QqLoginListener implements IUiListener {
    final SocialShareManager shareManager;
    final Activity activity;
    final Bundle bundle;
    final IUiListener listener;

    QqLoginListener(SocialShareManager shareManager, Activity activity, Bundle bundle, IUiListener listener) {
        this.shareManager = shareManager;
        this.activity = activity;
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public void onComplete(JSONObject arg0) {
        String openid = arg0.optString("openid");
        String accessToken = arg0.optString("access_token");
        com.lidroid.xutils.util.LogUtils.d("openid:" + openid);

        // Stores the expiry as an absolute time in milliseconds (now + expires_in × 1000).
        // SocialShareManager turns it back into remaining seconds when it restores the token.
        long expiresTime = (System.currentTimeMillis() + (arg0.optLong("expires_in") * 1000));
        AppPrefs.setQqOpenId(activity, openid);
        AppPrefs.setQqAccessToken(activity, accessToken);
        AppPrefs.setQqExpiresIn(activity, expiresTime);

        // Uses the static Tencent instance of SocialShareManager, so the share goes through the
        // most recently built manager's client with the bundle captured earlier.
        SocialShareManager.tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * Failed or cancelled logins do nothing, so the deferred share never happens.
     */
    @Override
    public void onError(UiError arg0) {
    }

    @Override
    public void onCancel() {
    }
}
