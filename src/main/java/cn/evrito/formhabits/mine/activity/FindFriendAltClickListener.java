/*
 * Each tap opens FindFriendActivity through the owning AddFriendsActivity's startActivity helper,
 * ignoring which view was tapped.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

import cn.evrito.formhabits.habit.activity.FindFriendActivity;

class FindFriendAltClickListener implements View.OnClickListener {
	final AddFriendsActivity activity;

	FindFriendAltClickListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(FindFriendActivity.class);
	}

}
