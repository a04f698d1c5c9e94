/*
 * Shows share status toasts for a SharePanel. Code 20 shows 处理中 (processing), 10 shows a failure
 * asking to retry later, and 30 shows success; any other code is ignored. The messages come from
 * the panel's click listeners and from ShareSendThread.
 */
package cn.evrito.formhabits.socialaccount;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareMessageHandler extends Handler {
    final SharePanel panel;

    ShareMessageHandler(SharePanel paramSharePanel) {
        this.panel = paramSharePanel;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 20:
                Toast.makeText(this.panel.activity, "处理中……", Toast.LENGTH_SHORT).show();
                return;
            case 10:
                Toast.makeText(this.panel.activity, "分享失败，请稍后重试！", Toast.LENGTH_SHORT).show();
                return;
            case 30:
                Toast.makeText(this.panel.activity, "分享成功！", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
