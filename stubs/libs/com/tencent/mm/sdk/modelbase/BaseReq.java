// Stand-in for the WeChat SDK's BaseReq: the common base of the requests of both SDK generations that IWXAPI.sendReq takes.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
    public String transaction;
}
