/*
 * Closes the user info screen on click by finishing UserInfoActivity, returning to the activity
 * below it.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

// Referenced classes of package cn.evrito.formhabits.mine.activity:
//            UserInfoActivity

class UserInfoFinishListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoFinishListener(UserInfoActivity userInfoActivity) {
		this.activity = userInfoActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
