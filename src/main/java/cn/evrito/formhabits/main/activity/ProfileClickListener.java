/*
 * Opens ProfileActivity from the mine page's title bar with the extra "type" set to "1"; -1 is
 * passed to startActivityWithExtra unchanged.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.login.activity.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {
    final MainActivity activity;

    ProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.startActivityWithExtra(ProfileActivity.class, "type", "1", -1);

    }

}
