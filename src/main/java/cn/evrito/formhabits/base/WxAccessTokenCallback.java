/*
 * Handles the first step of a WeiXin login. The access-token reply is parsed into a WeiXinToken,
 * and its openid, token and expiry are saved in AppPrefs. A GET for the user's profile is then
 * sent through the same HttpUtils, passing this callback to WxUserInfoCallback so that step can
 * reach the activity.
 */
package cn.evrito.formhabits.base;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.socialaccount.WeiXinToken;
import cn.evrito.formhabits.util.AppPrefs;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.http.ResponseInfo;

// WeiXin 登陆
class WxAccessTokenCallback extends RequestCallBack<String>  {
    final BaseActivity activity;
    /**
     * Reused to send the follow-up profile request.
     */
    final HttpUtils requester;
    WxAccessTokenCallback(BaseActivity activity,HttpUtils requester){
        this.activity=activity;
        this.requester=requester;
    }
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The response carries the access token, so its body is not logged
        LogUtils.d("wx_login_access_token>>");
        WeiXinToken weiXinToken = JSON.parseObject(responseInfo.result, WeiXinToken.class);
        // If the body parses to nothing, the chain stops here with no message to the user.
        if (weiXinToken != null) {
            AppPrefs.setWechatOpenId(activity, weiXinToken.getOpenid());
            AppPrefs.setWechatAccessToken(activity, weiXinToken.getAccess_token());
            AppPrefs.setWechatExpiresIn(activity, weiXinToken.getExpires_in());
            // 获取个人信息
            StringBuffer userUrl = new StringBuffer(AppConfig.wechatUserInfoUrl);
            // Gives a URL of the form wechatUserInfoUrl?access_token=T&openid=O.
            userUrl.append("?access_token=" + weiXinToken.getAccess_token());
            userUrl.append("&openid=" + weiXinToken.getOpenid());
            // The profile reply is handled by WxUserInfoCallback, which reaches the activity
            // through this object's activity field.
            requester
                    .send(HttpRequest.HttpMethod.GET, userUrl.toString(), new WxUserInfoCallback(this));
        }
    }

    /**
     * Failures are only logged, and the login flow simply ends.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("wx_login_access_token_error+msg>>" + msg);
    }

	
}
