/*
 * Toggles the follow state of one fans row. The UserInfo flag is flipped and the list redrawn
 * before the request is sent, so the label changes at once instead of waiting for FollowCallback
 * or UnfollowCallback.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;

import cn.evrito.formhabits.bean.UserInfo;

class FollowToggleListener implements View.OnClickListener {
    final FansAdapter owner;
    final UserInfo info;

    FollowToggleListener(FansAdapter owner, UserInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // 关注
        if (!info.isFollow()) {
            info.setIsFollow(true);
            owner.notifyDataSetChanged();
            owner.follow(info.getUserId());
            // 取消关注
        } else {
            info.setIsFollow(false);
            owner.notifyDataSetChanged();
            owner.unfollow(info.getUserId());
        }
    }
}
