// Stand-in for the lorvirex WeiboShareRequest: send() answers as the Weibo client does after a
// successful share, by returning to the host Activity with a reply (errCode 0) that its onNewIntent
// hands to IWeiboShareAPI.handleWeiboResponse.
package com.lorvirex.share.domain;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

public class WeiboShareRequest {
    private final Activity activity;

    public WeiboShareRequest(Activity activity, ShareData shareData) {
        this.activity = activity;
    }

    public void send() {
        Intent reply = new Intent(activity.getIntent());
        reply.putExtra(IWeiboShareAPI.EXTRA_RESP_CODE, 0);
        reply.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(reply);
    }
}
