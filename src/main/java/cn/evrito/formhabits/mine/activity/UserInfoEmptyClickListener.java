/*
 * A click handler that does nothing: any click on a view it is attached to has no effect.
 */
package cn.evrito.formhabits.mine.activity;

import android.view.View;

// Referenced classes of package cn.evrito.formhabits.mine.activity:
//            UserInfoActivity

class UserInfoEmptyClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoEmptyClickListener(UserInfoActivity userInfoActivity) {
		this.activity = userInfoActivity;
	}

	@Override
	public void onClick(View view) {
	}
}
