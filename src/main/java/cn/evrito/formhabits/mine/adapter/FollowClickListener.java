/*
 * Toggles follow for one row: a followed user gets unfollowUser, otherwise an analytics event is
 * tracked and followUser is sent. The label changes at once, but isFollow flips only in the reply
 * callback, so a second tap before the reply sends the same request again.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.bean.UserInfo;

class FollowClickListener implements View.OnClickListener {

	final RecommendAdapter adapter;
	final UserInfo user;
	final UserViewHolder holder;

	FollowClickListener(RecommendAdapter recommendAdapter, UserInfo user, UserViewHolder holder) {
		this.adapter = recommendAdapter;
		this.user = user;
		this.holder = holder;
	}

	@Override
	public void onClick(final View view) {

		if (user.isFollow()) {
			adapter.unfollowUser(user);
			holder.followButton.setText("关注");
		} else {
			AnalyticsEvents.trackFindFriend6(adapter.activity7);
			adapter.followUser(user);
			holder.followButton.setText("取消关注");
		}
	}
}
