/*
 * Long-click handler that copies the feed's text from feedInfo.getFeedContent() to the system
 * clipboard and confirms with a toast.
 */
package cn.evrito.formhabits.world.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.evrito.formhabits.app.AppConfig;

class CopyContentLongClickListener implements View.OnLongClickListener {

	final FeedDetailImageActivity activity;

	CopyContentLongClickListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onLongClick(View v) {
		// 复制文本到粘贴板
		ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// From Honeycomb on, the text goes in as a ClipData labelled AppConfig.shareTitle; older
		// releases use the plain setText call instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			ClipData clip = ClipData.newPlainText(AppConfig.shareTitle, activity.feedInfo.getFeedContent());
			cmb.setPrimaryClip(clip);
		} else {

			cmb.setText(activity.feedInfo.getFeedContent());
		}
		activity.showToast("文字内容已复制");
		// Returning false reports the long click as not consumed, so other long-click handling may
		// still run.
		return false;
	}
}
