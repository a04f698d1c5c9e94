// Stand-in for the WeChat SDK's (modelmsg) WXWebpageObject: plain data.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
