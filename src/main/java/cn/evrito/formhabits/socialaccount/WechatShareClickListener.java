/*
 * Closes the share dialog and hands the WeChat chat share to a new ShareSendThread.
 */
package cn.evrito.formhabits.socialaccount;

import android.view.View;
import android.widget.Toast;

class WechatShareClickListener implements View.OnClickListener {
    final SharePanel panel;

    WechatShareClickListener(SharePanel paramSharePanel) {
        this.panel = paramSharePanel;
    }

    public void onClick(View view) {
        try {
            panel.dialog.dismiss();
            new ShareSendThread(this).start();
            return;
        } catch (Exception exception) {
            // This catch covers only dismissing the dialog and starting the thread. Exceptions
            // inside the thread's run never reach this toast.
            Toast.makeText(this.panel.activity, "您的微信版本太低，无法调用分享功能！", Toast.LENGTH_SHORT).show();
        }
    }
}
