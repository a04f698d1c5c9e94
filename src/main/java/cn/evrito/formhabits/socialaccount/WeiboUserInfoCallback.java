package cn.evrito.formhabits.socialaccount;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the Weibo user-info response into the shared profile map and delivers it to the
 * SocialAuthManager's authListener with the label "WEIBO". If the JSON cannot be parsed, nothing
 * is delivered. An HTTP failure is only logged.
 */
class WeiboUserInfoCallback extends RequestCallBack<String> {
    final WeiboLoginListener outer;
    final String userName;
    final String uid;

    WeiboUserInfoCallback(WeiboLoginListener outer, String userName, String uid) {
        this.outer = outer;
        this.userName = userName;
        this.uid = uid;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        JSONObject jsonObject = null;
        try {
            //返回用户数据
            jsonObject = new JSONObject(responseInfo.result);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns without calling authListener, so the caller receives nothing on malformed
            // JSON.
            return;
        }
        HashMap<String, String> userInfo = new HashMap<String, String>();
        // optString yields an empty string for missing fields, so the map always has all four
        // keys, even when the response lacks them.
        userInfo.put("open_id",jsonObject.optString("id"));
        userInfo.put("nick_name",jsonObject.optString("name"));
        // Only "m" becomes "1"; "f", any other value or a missing gender becomes "0". QQ profiles
        // pass gender through unchanged instead.
        if("m".equals(jsonObject.optString("gender"))) {
            userInfo.put("gender","1");
        } else {
            userInfo.put("gender","0");
        }
        userInfo.put("avatar_url", jsonObject.optString("avatar_large"));
        outer.owner.authListener.onUserInfo(userInfo,"WEIBO");
    }

    @Override
    public void onFailure(HttpException e, String s) {
        com.lidroid.xutils.util.LogUtils.d("获取用户数据失败!>>userName：" + userName + " uid" + uid);
    }
}
