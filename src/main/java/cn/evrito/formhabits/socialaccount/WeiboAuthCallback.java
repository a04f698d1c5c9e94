/*
 * Handles the result of SocialShareManager.weiboLogin. On completion it builds a new access token
 * on the manager, persists the token and expiry to AppPrefs, and tells the caller's
 * AuthSuccessCallback when the session is valid. Errors and cancellation are only logged, so the
 * callback is not called in those cases.
 */
package cn.evrito.formhabits.socialaccount;

import android.os.Bundle;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import cn.evrito.formhabits.util.AppPrefs;

class WeiboAuthCallback implements WeiboAuthListener {
    final SocialShareManager shareManager;
    private AuthSuccessCallback callback;

    public WeiboAuthCallback(SocialShareManager shareManager,AuthSuccessCallback callback) {
        this.shareManager = shareManager;
        this.callback = callback;
    }

    @Override
    public void onComplete(Bundle bundle) {
        //微博返回的参数
        String weiboToken = bundle.getString("access_token");
        String weiboExpiresIn = bundle.getString("expires_in");
        String uid = bundle.getString("uid");
        String userName = bundle.getString("userName");
        // Replaces the manager's token, so the Weibo post methods use this one from now on.
        shareManager.accessToken = new Oauth2AccessToken(weiboToken, weiboExpiresIn);
        // Long.parseLong throws NumberFormatException when expires_in is missing or not numeric.
        // For example, "86400" gives now + 86,400,000 ms.
        long expiresTime = (System.currentTimeMillis() + (Long.parseLong(weiboExpiresIn) * 1000));
        // AppPrefs is written before the validity check, so even a session found invalid below
        // overwrites the stored values.
        AppPrefs.setWeiboExpiresTime(shareManager.activity, expiresTime);
        AppPrefs.setWeiboToken(shareManager.activity, weiboToken);
        if (shareManager.accessToken.isSessionValid()) {
            // 保存 Token 到 SharedPreferences
            AccessTokenKeeper.keepAccessToken(shareManager.activity, shareManager.accessToken);
            // Invoked only after the token is saved through AccessTokenKeeper, so the callback can
            // rely on the stored session.
            callback.onAuthSuccess();
            com.lidroid.xutils.util.LogUtils.d("认证成功!>>userName：" + userName + " uid" + uid);
        } else {
            // 授权失败
            com.lidroid.xutils.util.LogUtils.d("认证失败!>>userName：" + userName + " uid" + uid);
        }
    }

    @Override
    public void onError(WeiboDialogError e) {
        com.lidroid.xutils.util.LogUtils.d("Auth error : " + e.getMessage());
    }

    @Override
    public void onCancel() {
        com.lidroid.xutils.util.LogUtils.d("Auth cancel");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        com.lidroid.xutils.util.LogUtils.d("Auth exception : " + e.getMessage());
    }
}
