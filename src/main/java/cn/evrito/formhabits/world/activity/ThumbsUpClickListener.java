/*
 * Like button handler for FeedDetailActivity: a signed-out user goes to login. Otherwise the icon
 * plays its animation, the new like state goes to likeFeed, and toggleThumbsUp updates the local
 * state.
 */
package cn.evrito.formhabits.world.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.login.activity.LoginActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ThumbsUpClickListener implements View.OnClickListener {

	final FeedDetailActivity activity;

	ThumbsUpClickListener(FeedDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(AppPrefs.getUid(activity))) {
			activity.startActivity(LoginActivity.class);
		} else {

			Animation anim = AnimationUtils.loadAnimation(activity, R.anim.zan_anim);

			activity.zanIcon.startAnimation(anim);
			// Sends the inverse of isThumbsUp; toggleThumbsUp then flips it locally.
			activity.likeFeed(activity.feedInfo, !activity.feedInfo.isThumbsUp());
			// The order matters: calling toggleThumbsUp first would make the request carry the
			// unchanged state.
			activity.toggleThumbsUp(activity.feedInfo);
		}
	}

}
