/*
 * Click handler that opens UserInfoActivity for the given userInfo, passed under the "user_info"
 * extra.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class UserProfileClickListener implements View.OnClickListener{

	final FeedDetailActivity activity;
	final UserInfo userInfo;

	UserProfileClickListener(FeedDetailActivity activity, UserInfo info) {
		this.activity = activity;
		userInfo = info;
	}

	@Override
	public void onClick(View v) {
		// A tap on the signed-in user's own profile is ignored; when no uid is stored, other ids
		// differ from it and the page opens.
		if (!userInfo.getUserId().equals(AppPrefs.getUid(activity))) {
			Intent i = new Intent();
			i.putExtra("user_info", userInfo);
			activity.startActivityWithIntent(UserInfoActivity.class, i, -1);
		}
	}
}
