/*
 * After authorization succeeds, posts the share activity's content and picture link to Weibo
 * through its shareService and hands the HTTP result to ShareBindCallback.
 */
package cn.evrito.formhabits.socialaccount;

class ShareBindAction implements AuthSuccessCallback {
    final ShareActivity activity;

    ShareBindAction(ShareActivity paramShareActivity) {
        this.activity = paramShareActivity;
    }

    public void onAuthSuccess() {
        this.activity.shareService.shareWeibo(this.activity.content, this.activity.picUrl, "", "", new ShareBindCallback(this));
    }
}
