/*
 * Each tap opens FindFriendActivity from the owning AddFriendsActivity, acting the same as
 * FindFriendAltClickListener.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

import cn.evrito.formhabits.habit.activity.FindFriendActivity;

class FindFriendClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		activity.startActivity(FindFriendActivity.class);
	}

	final AddFriendsActivity activity;

	FindFriendClickListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

}
