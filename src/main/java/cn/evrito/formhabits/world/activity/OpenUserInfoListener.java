/*
 * Click listener that opens UserInfoActivity for the UserInfo given at construction, passed under
 * the "user_info" extra.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class OpenUserInfoListener implements View.OnClickListener {

	final FeedDetailActivity activity;
	final UserInfo userInfo;

	OpenUserInfoListener(FeedDetailActivity activity, UserInfo info) {
		this.activity = activity;
		userInfo = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("user_info", userInfo);
		// Unlike UserProfileClickListener, it opens the page without comparing the user against
		// the signed-in uid.
		activity.startActivityWithIntent(UserInfoActivity.class, intent, -1);
	}
}
