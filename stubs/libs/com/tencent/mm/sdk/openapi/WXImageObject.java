// Stand-in for the older WeChat SDK's (openapi) WXImageObject: plain data.
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
    public String imageUrl;
}
