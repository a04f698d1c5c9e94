/*
 * Background thread that shares to WeChat in timeline mode. It first sends message 20 to the
 * activity's handler and replaces an empty share title with AppConfig.shareTitle. The share call
 * gets shareContent twice, and message 10 is sent if it returns false.
 */
package cn.evrito.formhabits.base;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;

class SocialLoginThread extends Thread {
    final BaseActivity activity;

    SocialLoginThread(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(20);
        if (TextUtils.isEmpty(this.activity.shareTitle)) {
            // Writing into the activity's field lets later shares reuse the default title.
            this.activity.shareTitle = AppConfig.shareTitle;
        }
        if (!this.activity.shareManager.shareToWeChat(this.activity.shareManager.modeWeChatTimeline, this.activity.shareTitle, this.activity.shareContent, this.activity.shareContent, this.activity.sharePicUrl, this.activity.shareTargetUrl)) {
            this.activity.handler.sendEmptyMessage(10);
        }
    }
}
