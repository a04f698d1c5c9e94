/*
 * The WeChat SDK reads each incoming intent in handleIntent and calls back onReq or onResp on this
 * activity.
 */
package cn.evrito.formhabits.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.evrito.formhabits.base.BaseActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers here. A granted log-in hands its code to requestWxAccessToken, whose callbacks
 * log in and finish this screen; anything else just closes it.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes getIntent return the latest delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started from WeChat are not handled, and the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is WeChat's success code. Responses that are not auth responses, and failed or
        // cancelled log-ins, close the screen without logging in.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            showToast("正在登录…");
            requestWxAccessToken(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }
}
