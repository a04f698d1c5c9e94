/*
 * Retry action for the empty-list view that ThumbsUpListCallback adds; a tap calls loadThumbsUp on
 * the activity again.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class RetryOnEmptyListener implements View.OnClickListener {

	final ThumbsUpListCallback owner;

	RetryOnEmptyListener(ThumbsUpListCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.loadThumbsUp();
	}
}
