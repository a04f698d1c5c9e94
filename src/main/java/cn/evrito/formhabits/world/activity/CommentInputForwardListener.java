/*
 * Click listener that forwards a tap to thumbsUpIcon.performClick(), so whichever view it is
 * attached to triggers the thumbs-up icon's handler.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class CommentInputForwardListener implements View.OnClickListener {

	final FeedDetailImageActivity activity;

	CommentInputForwardListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.thumbsUpIcon.performClick();
	}
}
