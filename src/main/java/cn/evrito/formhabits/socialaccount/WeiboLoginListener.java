/*
 * Handles a Weibo login for SocialAuthManager. It saves the returned token and expiry, and when
 * the session is valid, requests the user's profile over HTTP GET. WeiboUserInfoCallback then maps
 * that profile for the owner's authListener. Failures at any step are only logged.
 */
package cn.evrito.formhabits.socialaccount;

import android.os.Bundle;

import cn.evrito.formhabits.app.AppConfig;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.util.AccessTokenKeeper;

import cn.evrito.formhabits.util.AppPrefs;

class WeiboLoginListener implements WeiboAuthListener {
    final SocialAuthManager owner;

    WeiboLoginListener(SocialAuthManager owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle bundle) {
        // Logs only the key names of the bundle, not their values.
        com.lidroid.xutils.util.LogUtils.d("weibo_Bundle>>"+bundle.keySet());
        //微博返回的参数
        String weiboToken = bundle.getString("access_token");
        String weiboExpiresIn = bundle.getString("expires_in");
        String uid = bundle.getString("uid");
        String userName = bundle.getString("userName");

        owner.accessToken = new Oauth2AccessToken(weiboToken, weiboExpiresIn);

        // Same conversion as WeiboAuthCallback: expires_in seconds × 1000 plus now. A missing
        // value throws NumberFormatException before anything is saved.
        long expiresTime = (System.currentTimeMillis() + (Long.parseLong(weiboExpiresIn) * 1000));
        com.lidroid.xutils.util.LogUtils.d("expiresTime>>"+expiresTime);
        AppPrefs.setWeiboExpiresTime(owner.activity, expiresTime);
        AppPrefs.setWeiboToken(owner.activity, weiboToken);
        // Token and expiry are set again on the new object, so the absolute expiry computed here
        // is the one the validity check below reads.
        owner.accessToken.setToken(weiboToken);
        owner.accessToken.setExpiresTime(expiresTime);
        owner.accessToken.setExpiresIn(weiboExpiresIn);
        if (owner.accessToken.isSessionValid()) {
            // 保存 Token 到 SharedPreferences
            AccessTokenKeeper.keepAccessToken(owner.activity, owner.accessToken);
            com.lidroid.xutils.util.LogUtils.d("认证成功!>>userName：" + userName + " uid" + uid);
            // The token and uid are appended to the query string without URL encoding.
            String url = AppConfig.weiboUserInfoUrl + "?source=YOUR_WEIBO_APP_KEY&access_token=" + weiboToken + "&uid=" + uid;
            HttpUtils mHttpUtils = new HttpUtils();
            // Passes itself so the response callback can reach owner.authListener; userName and
            // uid are carried only for the failure log.
            mHttpUtils.send(HttpRequest.HttpMethod.GET, url, new WeiboUserInfoCallback(this,userName,uid));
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
