/*
 * Each tap calls fetchRecFollows on the owning AddFriendsActivity, whatever view was tapped.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

class AddFriendsInviteClickListener implements View.OnClickListener {
	final AddFriendsActivity activity;

	AddFriendsInviteClickListener(AddFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fetchRecFollows();
	}

}
