/*
 * Retry action for the server-error view that ThumbsUpListCallback adds after a network failure; a
 * tap calls loadThumbsUp again.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class RetryOnServerErrorListener implements View.OnClickListener {

	final ThumbsUpListCallback owner;

	RetryOnServerErrorListener(ThumbsUpListCallback owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.activity.loadThumbsUp();
	}
}
