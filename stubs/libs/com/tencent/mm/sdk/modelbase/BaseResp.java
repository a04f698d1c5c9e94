// Stand-in for the WeChat SDK's BaseResp: what IWXAPI.handleIntent hands to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    /** 0 is success. */
    public int errCode;
    public String errStr;
    public String transaction;
}
