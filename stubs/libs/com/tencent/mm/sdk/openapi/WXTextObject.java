// Stand-in for the older WeChat SDK's (openapi) WXTextObject: plain data.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
    public String text;
}
