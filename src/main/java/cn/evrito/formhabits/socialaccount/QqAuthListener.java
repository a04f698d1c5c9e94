/*
 * Receives the QQ login result for SocialAuthManager. It saves the openid, token and expiry, then
 * asks the owner to fetch the user's profile. Errors and cancellation are ignored.
 */
package cn.evrito.formhabits.socialaccount;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import cn.evrito.formhabits.util.AppPrefs;

class QqAuthListener implements IUiListener {
    final SocialAuthManager owner;

    QqAuthListener(SocialAuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        handleLoginResult(jsonObject);
    }

    private void handleLoginResult(JSONObject jsonObject){
        // The openid goes into owner.cachedText before requestUserInfo runs, because
        // QqUserInfoListener later reads cachedText as the open_id.
        owner.cachedText = jsonObject.optString("openid");
        String accessToken = jsonObject.optString("access_token");
        com.lidroid.xutils.util.LogUtils.d("openid:" + owner.cachedText);

        // expires_in is in seconds and is stored as an absolute millisecond time; for example,
        // 7200 becomes now + 7,200,000 ms. A missing value gives 0, so the expiry equals now.
        long expiresTime = (System.currentTimeMillis() + (jsonObject.optLong("expires_in") * 1000));
        AppPrefs.setQqOpenId(owner.activity, owner.cachedText);
        AppPrefs.setQqAccessToken(owner.activity, accessToken);
        AppPrefs.setQqExpiresIn(owner.activity, expiresTime);
        // Runs last, after the credentials are persisted.
        owner.requestUserInfo();
    }

    @Override
    public void onError(UiError uiError) {
        handleError(uiError);
    }

    public void handleError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
