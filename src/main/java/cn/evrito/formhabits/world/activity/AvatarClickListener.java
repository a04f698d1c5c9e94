/*
 * Opens the profile page of a fixed user when the avatar it is attached to is tapped, passing the
 * user under the "user_info" extra. Unlike UserInfoClickListener, it opens the page even when that
 * user is the one signed in.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

/**
 * @description 点击头像跳到个人资料页
 **/
class AvatarClickListener implements View.OnClickListener {
    final FeedDetailImageActivity activity;
    final UserInfo user;

    AvatarClickListener(FeedDetailImageActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.putExtra("user_info", user);
        activity.startActivityWithIntent(UserInfoActivity.class, intent, -1);
    }
}
