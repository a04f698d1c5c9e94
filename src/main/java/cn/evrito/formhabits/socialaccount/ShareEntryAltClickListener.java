/*
 * Click handler on the layout_share_qqk entry: it closes the dialog and asks shareSdk to share the
 * panel's link, title, picture and text to QQ with the app name and a 返回 (back to) label. It then
 * queues message 20, which ShareMessageHandler shows as a processing toast.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;

import cn.evrito.formhabits.app.AppConfig;

class ShareEntryAltClickListener implements View.OnClickListener{
    final SharePanel panel;

    ShareEntryAltClickListener(SharePanel paramSharePanel) {
        this.panel = paramSharePanel;
    }

    public void onClick(View view) {
        this.panel.dialog.dismiss();
        SocialShareManager shareSdk = this.panel.shareSdk;
        String appName = AppConfig.appName;
        shareSdk.shareToQq(this.panel.activity, this.panel.targetUrl, this.panel.title,
                this.panel.picUrl, this.panel.content, appName, "返回" + appName);
        this.panel.handler.sendEmptyMessage(20);
    }
}
