/*
 * Sent from the follow bar set up by UserInfoCallback. It logs an analytics event and then asks
 * the fragment to follow the shown user.
 */
package cn.evrito.formhabits.mine.fragment;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class FollowClickListener implements View.OnClickListener {
    final UserInfoCallback parent;

    FollowClickListener(UserInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.trackOther1(parent.frag.activity);
        parent.frag.followUser(view, parent.frag.userInfo);
    }
}
