// Stand-in for the Weibo SDK's WeiboSDK: hands out the stand-in IWeiboAPI.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.IWeiboAPI;

public class WeiboSDK {

    public static IWeiboAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboAPI();
    }
}
