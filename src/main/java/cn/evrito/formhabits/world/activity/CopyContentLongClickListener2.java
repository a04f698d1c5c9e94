/*
 * Long-press handler that copies the feed's text to the system clipboard and then shows a toast.
 */
package cn.evrito.formhabits.world.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.evrito.formhabits.app.AppConfig;

class CopyContentLongClickListener2 implements View.OnLongClickListener {

    final FeedDetailActivity activity;
    CopyContentLongClickListener2(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        int sdk = Build.VERSION.SDK_INT;
        // ClipData exists from API level 11; older platforms use the plain setText call on the
        // same manager.
        if (sdk >= 11) {
            ClipData clipData = ClipData.newPlainText(AppConfig.shareTitle, activity.feedInfo.getFeedContent());
            cm.setPrimaryClip(clipData);
        } else {
            cm.setText(activity.feedInfo.getFeedContent());
        }
        activity.showToast("文字内容已复制");
        // Returning false reports the long click as not consumed.
        return false;
    }
}
