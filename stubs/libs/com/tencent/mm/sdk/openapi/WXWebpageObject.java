// Stand-in for the older WeChat SDK's (openapi) WXWebpageObject: plain data.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
    public String webpageUrl;
}
