/*
 * Worker thread started by WechatShareClickListener. It sends the panel's title, text, picture and
 * link to a WeChat chat through shareSdk and posts status codes to the panel's handler.
 */
package cn.evrito.formhabits.socialaccount;

import android.text.TextUtils;

import cn.evrito.formhabits.app.AppConfig;

class ShareSendThread extends Thread {
    final WechatShareClickListener outer;

    ShareSendThread(WechatShareClickListener paramWechatShareClickListener) {
        this.outer = paramWechatShareClickListener;
    }

    public void run() {
        this.outer.panel.handler.sendEmptyMessage(20);
        // An empty text is replaced by the share title and written back into the panel, so later
        // shares from this panel keep that title as their text.
        if (TextUtils.isEmpty(this.outer.panel.content))
            this.outer.panel.content = AppConfig.shareTitle;
        SocialShareManager shareSdk = this.outer.panel.shareSdk;
        if (!shareSdk.shareToWeChat(shareSdk.modeWeChatSession, this.outer.panel.title, this.outer
                .panel.content, this.outer.panel.content, this.outer.panel.picUrl, this.outer.panel.targetUrl))
            this.outer.panel.handler.sendEmptyMessage(10);
        return;
    }
}
