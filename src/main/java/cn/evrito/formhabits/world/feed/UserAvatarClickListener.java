/*
 * A tap on another user's avatar opens UserInfoActivity with that user under user_info; tapping a
 * user whose id equals the adapter's currentUser id does nothing.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class UserAvatarClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final UserInfo user;
    
    UserAvatarClickListener(FeedAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // equals is called on the tapped user's id, so that id must be non-null.
        if (!user.getUserId().equals(adapter.currentUser.getUserId())) {
            Intent intent = new Intent();
            intent.putExtra("user_info", user);
            adapter.startActivityWithIntent(UserInfoActivity.class, intent, -1);
        }
    }
}
