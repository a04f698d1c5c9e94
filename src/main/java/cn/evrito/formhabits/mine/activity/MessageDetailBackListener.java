/*
 * Title-bar back handler that finishes MessageDetailActivity, which then runs its onDestroy
 * broadcasts.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

class MessageDetailBackListener implements View.OnClickListener {
	final MessageDetailActivity activity;

	MessageDetailBackListener(MessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
