// Stand-in for the Weibo SDK's IWeiboAPI: a share request is reported as a success (errCode 0), on
// the main thread, to the response handler last given to responseListener.
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IWeiboAPI {
    private IWeiboHandler.Response handler;

    public boolean registerApp() {
        return true;
    }

    /** Keeps the handler; the stand-in's intents carry no Weibo response, so this gives false. */
    public boolean responseListener(Intent intent, IWeiboHandler.Response handler) {
        this.handler = handler;
        return false;
    }

    public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
        final IWeiboHandler.Response target = handler;
        if (target != null) {
            final BaseResponse response = new BaseResponse();
            response.errCode = 0;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    target.onResponse(response);
                }
            });
        }
        return true;
    }
}
