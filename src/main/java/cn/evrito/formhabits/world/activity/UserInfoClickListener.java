/*
 * Opens a user's profile page on tap, passing the user under "user_info", but does nothing when
 * that user is the one signed in.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class UserInfoClickListener implements View.OnClickListener {
    final FeedDetailImageActivity activity;
    final UserInfo user;

    UserInfoClickListener(FeedDetailImageActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // equals is called on the stored user's id, so that id must not be null.
        if (!user.getUserId().equals(AppPrefs.getUid(activity))) {
            final Intent intent = new Intent();
            intent.putExtra("user_info", user);
            activity.startActivityWithIntent(UserInfoActivity.class, intent, -1);
        }
    }
}
