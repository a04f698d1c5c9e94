// Stand-in for the WeChat SDK's IWXAPI: a sign-in request (SendAuth.Req of either SDK generation) is
// approved at once: the app's wxapi.WXEntryActivity is started and its handleIntent hands a
// SendAuth.Resp with errCode 0 and the code below to onResp. Share requests are accepted and kept
// as the last share, where WeChat would open them in a chat or in moments by their scene.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class IWXAPI {
    /** The code every approved sign-in answers with; the start may change it. */
    public static String authCode = "stand-in-wx-code";
    /** The last share request it accepted. */
    public static BaseReq lastShare;
    static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean sendReq(BaseReq req) {
        String state = null;
        if (req instanceof SendAuth.Req) {
            state = ((SendAuth.Req) req).state;
        } else if (req instanceof com.tencent.mm.sdk.openapi.SendAuth.Req) {
            state = ((com.tencent.mm.sdk.openapi.SendAuth.Req) req).state;
        } else {
            lastShare = req;
            return true;
        }
        Intent intent = new Intent().setClassName(context, "cn.evrito.formhabits.wxapi.WXEntryActivity");
        intent.putExtra(EXTRA_AUTH_STATE, state == null ? "" : state);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Answers an intent started by sendReq; any other intent is not WeChat's and gives false. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_AUTH_STATE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = authCode;
        resp.state = intent.getStringExtra(EXTRA_AUTH_STATE);
        handler.onResp(resp);
        return true;
    }
}
