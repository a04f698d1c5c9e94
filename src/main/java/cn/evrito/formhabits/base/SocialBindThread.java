/*
 * Background thread that shares to WeChat in session mode. It first sends message 20 to the
 * activity's handler and replaces an empty share title with AppConfig.shareTitle. The share call
 * gets shareContent twice, and message 10 is sent if it returns false.
 */
package cn.evrito.formhabits.base;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;

class SocialBindThread extends Thread {
    final BaseActivity activity;

    SocialBindThread(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(20);
        if (TextUtils.isEmpty(this.activity.shareTitle)) {
            // The default title is written back into the activity's field, so later shares also
            // see it.
            this.activity.shareTitle = AppConfig.shareTitle;
        }
        if (!this.activity.shareManager.shareToWeChat(this.activity.shareManager.modeWeChatSession, this.activity.shareTitle, this.activity.shareContent, this.activity.shareContent, this.activity.sharePicUrl, this.activity.shareTargetUrl)) {
            this.activity.handler.sendEmptyMessage(10);
        }
    }
}
