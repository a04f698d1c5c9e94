/*
 * Click listener that opens ThumbsUpActivity with the current feedInfo under the "feed_info"
 * extra, where the users who liked the feed are listed.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class ThumbsUpListOpenListener implements View.OnClickListener {

	final FeedDetailActivity activity;

	ThumbsUpListOpenListener(FeedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityWithExtra(ThumbsUpActivity.class, "feed_info", activity.feedInfo, -1);
	}
}
