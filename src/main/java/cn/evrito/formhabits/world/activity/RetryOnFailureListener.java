/*
 * Retry action for the load-failed view that ThumbsUpListCallback adds; a tap calls
 * activity.loadThumbsUp() again.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class RetryOnFailureListener implements View.OnClickListener {

	final ThumbsUpListCallback owner;

	RetryOnFailureListener(ThumbsUpListCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.loadThumbsUp();
	}
}
