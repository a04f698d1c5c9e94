/*
 * Click handler for the follow button of one row. It reads the user's follow flag at click time
 * and calls unfollowUser or followUser on the adapter. Only the follow path records an analytics
 * event first.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.app.AnalyticsEvents;

class FollowClickListener implements View.OnClickListener {

    final FansListAdapter owner;
    final UserInfo userInfo;

    FollowClickListener(FansListAdapter owner, UserInfo userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        if (this.userInfo.isFollow()) {
            this.owner.unfollowUser(this.userInfo);
        } else {
            AnalyticsEvents.trackFindFriend6(this.owner.activity2);
            this.owner.followUser(this.userInfo);
        }
    }
}
