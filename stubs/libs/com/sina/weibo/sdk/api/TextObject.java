// Stand-in for the Weibo SDK's TextObject: plain data.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
