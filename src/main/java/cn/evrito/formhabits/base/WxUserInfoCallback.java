package cn.evrito.formhabits.base;

import cn.evrito.formhabits.socialaccount.WeiXinUserInfo;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.a.d;
import com.lidroid.xutils.http.g;

import java.util.HashMap;

/**
 * Second step of WeiXin login: turns the profile reply into the map passed to thirdPartyLogin with
 * the tag "WEIXIN".
 */
class WxUserInfoCallback  extends d<String>{
    final WxAccessTokenCallback tc;
    WxUserInfoCallback(WxAccessTokenCallback tc){
        this.tc=tc;
    }
    @Override
    public void a(g<String> responseInfo) {
        LogUtils.d("wx_login_userInfo>>" + responseInfo.a);
        WeiXinUserInfo weiXinUserInfo = JSON.parseObject(responseInfo.a, WeiXinUserInfo.class);
        // Keys use underscore names such as open_id and avatar_url, unlike the profile's own
        // openid and headimgurl.
        HashMap<String, String> weiXinLoginMap = new HashMap<String, String>();
        weiXinLoginMap.put("open_id", weiXinUserInfo.getOpenid());
        weiXinLoginMap.put("nick_name", weiXinUserInfo.getNickname());
        weiXinLoginMap.put("gender", weiXinUserInfo.getSex());
        weiXinLoginMap.put("avatar_url", weiXinUserInfo.getHeadimgurl());
        tc.activity.socialLogin(weiXinLoginMap,"WEIXIN");
    }

    @Override
    public void a(HttpException error, String msg) {
        LogUtils.d("wx_login_userInfo_error_msg>>" + msg);
    }
    
}
