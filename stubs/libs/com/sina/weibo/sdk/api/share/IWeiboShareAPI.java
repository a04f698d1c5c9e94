// Stand-in for the Weibo share SDK's IWeiboShareAPI: the client counts as installed, and an intent
// marked with EXTRA_RESP_CODE (the stand-in's share reply) is handed to the handler as that code.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public class IWeiboShareAPI {
    public static final String EXTRA_RESP_CODE = "_weibo_resp_errcode";

    public boolean registerApp() {
        return true;
    }

    public boolean isWeiboAppInstalled() {
        return true;
    }

    public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
        if (intent == null || !intent.hasExtra(EXTRA_RESP_CODE)) {
            return false;
        }
        BaseResponse response = new BaseResponse();
        response.errCode = intent.getIntExtra(EXTRA_RESP_CODE, 0);
        handler.onResponse(response);
        return true;
    }
}
