/*
 * Opens the profile screen for the given user when the avatar is tapped, passing the whole
 * UserInfo as "user_info" with request code -1. Taps on the current user's own avatar, matched
 * against adapter.currentUser's id, are ignored.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class UserAvatarClickListener2 implements View.OnClickListener {
    final FeedAdapter adapter;
    final UserInfo userInfo;

    UserAvatarClickListener2(FeedAdapter feedAdapter, UserInfo userInfo) {
        this.adapter = feedAdapter;
        this.userInfo = userInfo;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (!this.userInfo.getUserId().equals(this.adapter.currentUser.getUserId())) {
            Intent intent = new Intent();
            intent.putExtra("user_info", this.userInfo);
            this.adapter.startActivityWithIntent(UserInfoActivity.class, intent, -1);
        }
    }
}
