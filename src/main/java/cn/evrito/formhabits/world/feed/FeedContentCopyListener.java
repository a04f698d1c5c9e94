/*
 * On a long press, copies the feed item's text to the system clipboard and shows a toast. On API
 * level 11 and above it sets a ClipData labelled with AppConfig.shareTitle; older devices use the
 * plain setText call. Returning true consumes the long press, so no click follows it.
 */
package cn.evrito.formhabits.world.feed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.bean.FeedInfoRes;

class FeedContentCopyListener implements View.OnLongClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feedInfo;

    FeedContentCopyListener(FeedAdapter feedAdapter, FeedInfoRes feedInfoRes) {
        this.adapter = feedAdapter;
        this.feedInfo = feedInfoRes;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) this.adapter.activity.getSystemService("clipboard");
        if (Build.VERSION.SDK_INT >= 11) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(AppConfig.shareTitle, this.feedInfo.getFeedContent()));
        } else {
            clipboardManager.setText(this.feedInfo.getFeedContent());
        }
        this.adapter.showToast("文字内容已复制");
        return true;
    }
}
