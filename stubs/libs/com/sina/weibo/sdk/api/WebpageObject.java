// Stand-in for the Weibo SDK's WebpageObject: plain data.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
}
