/*
 * Click listener that replays a tap on FeedDetailImageActivity's commentIcon, so the view it is
 * set on behaves like that icon.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class CommentForwardListener implements View.OnClickListener {

	final FeedDetailImageActivity activity;

	CommentForwardListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.commentIcon.performClick();
	}
}
