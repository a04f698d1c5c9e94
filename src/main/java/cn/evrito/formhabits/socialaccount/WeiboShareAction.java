/*
 * Runs after a Weibo login that WeiboShareClickListener started, and opens the ShareActivity
 * intent that listener already filled in.
 */
package cn.evrito.formhabits.socialaccount;

import android.content.Intent;

class WeiboShareAction implements AuthSuccessCallback {
    final Intent intent;
    final WeiboShareClickListener outer;

    WeiboShareAction(WeiboShareClickListener paramWeiboShareClickListener, Intent paramIntent) {
        this.outer = paramWeiboShareClickListener;
        this.intent = paramIntent;
    }

    public void onAuthSuccess() {
        this.outer.panel.activity.startActivity(this.intent);
    }
}
