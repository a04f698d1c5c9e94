// Stand-in for the old Weibo SDK's WeiboDialogError: only its type and getMessage are used.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
