/*
 * Send button handler: text that is empty after trimming, such as three spaces, gets a prompt
 * toast instead of a call to sendComment.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;

class SendCommentListener implements View.OnClickListener {

	final FeedDetailImageActivity activity;

	SendCommentListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.commentEditText.getText().toString().trim())) {
			activity.showToast("至少说点什么吧");
		} else
			activity.sendComment();
	}

}
