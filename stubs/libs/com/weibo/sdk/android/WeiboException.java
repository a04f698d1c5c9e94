// Stand-in for the old Weibo SDK's WeiboException: only its type and getMessage are used.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
