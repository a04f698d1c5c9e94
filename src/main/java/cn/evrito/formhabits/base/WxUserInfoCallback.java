/*
 * Handles the second step of a WeiXin login. The profile reply is parsed into a WeiXinUserInfo,
 * and four of its fields are copied into a map under the keys the social login expects.
 * BaseActivity.socialLogin is then called with the source WEIXIN.
 */
package cn.evrito.formhabits.base;

import cn.evrito.formhabits.socialaccount.WeiXinUserInfo;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.HashMap;

class WxUserInfoCallback  extends RequestCallBack<String>{
    /**
     * Kept only to reach the activity that started the token step.
     */
    final WxAccessTokenCallback tc;
    WxUserInfoCallback(WxAccessTokenCallback tc){
        this.tc=tc;
    }
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d("wx_login_userInfo>>" + responseInfo.result);
        WeiXinUserInfo weiXinUserInfo = JSON.parseObject(responseInfo.result, WeiXinUserInfo.class);
        HashMap<String, String> weiXinLoginMap = new HashMap<String, String>();
        weiXinLoginMap.put("open_id", weiXinUserInfo.getOpenid());
        weiXinLoginMap.put("nick_name", weiXinUserInfo.getNickname());
        weiXinLoginMap.put("gender", weiXinUserInfo.getSex());
        weiXinLoginMap.put("avatar_url", weiXinUserInfo.getHeadimgurl());
        tc.activity.socialLogin(weiXinLoginMap,"WEIXIN");
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A failed profile request is only logged, so socialLogin is not called for it.
        LogUtils.d("wx_login_userInfo_error_msg>>" + msg);
    }
    
}
