/*
 * Click listener that replays a tap on FeedDetailImageActivity's shareIcon, whatever view it is
 * attached to.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class ThumbsUpForwardListener implements View.OnClickListener {

	final FeedDetailImageActivity activity;

	ThumbsUpForwardListener(FeedDetailImageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.shareIcon.performClick();
	}
}
