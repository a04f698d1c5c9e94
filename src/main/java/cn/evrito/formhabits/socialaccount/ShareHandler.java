/*
 * Turns a result message into UI feedback for ShareActivity. Each message hides the activity's
 * progress indicator, then shows a toast that depends on whether msg.what matches okWhat or
 * failWhat.
 */
package cn.evrito.formhabits.socialaccount;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareHandler extends Handler {
    final ShareActivity shareActivity;

    ShareHandler(ShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        shareActivity.hideProgress();
        // okWhat is checked first, so if it equals failWhat, the success branch wins.
        if (msg.what == shareActivity.okWhat) {
            Toast.makeText(shareActivity, "分享成功", Toast.LENGTH_LONG).show();
            // Only on success does the activity close; after a failure it stays open so the user
            // can share again.
            shareActivity.finish();
        } else if (msg.what == shareActivity.failWhat) {
            Toast.makeText(shareActivity, "分享失败，请重试！", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(shareActivity, "未知错误，请稍后重试！", Toast.LENGTH_LONG).show();
        }
    }
}
