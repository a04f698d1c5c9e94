/*
 * Opens the profile screen of the user a comment replies to. It works like the author listener but
 * reads the comment's reply fields. Nothing happens when that user is the signed-in user or the
 * view is already unclickable.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.callback.ActionCallback;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ReplyUserClickListener implements ActionCallback {
    final FeedComment comment;
    final FeedDetailActivity activity;
    final TextView view;
    ReplyUserClickListener(FeedDetailActivity activity, FeedComment comment, TextView view) {
        this.activity = activity;
        this.comment = comment;
        this.view = view;
    }

    @Override
    public void onAction() {
        if (!AppPrefs.getUid(activity).equals(comment.getReplyUserId()) && view.isClickable()) {
            // 防止重复打开
            view.setClickable(false);
            Intent intent = new Intent();
            UserInfo userInfo = new UserInfo();
            // Only the reply user's id, nickname and avatar id are copied. The other UserInfo
            // fields keep whatever the no-arg constructor set.
            userInfo.setUserId(comment.getReplyUserId());
            userInfo.setUserNickName(comment.getReplyUserNickName());
            userInfo.setUserAvatarImageId(comment.getReplyAvatarImageId());
            intent.putExtra("user_info", userInfo);
            // Nothing here makes the view clickable again after the launch.
            activity.startActivityWithIntent(UserInfoActivity.class, intent, -1);

        }
    }
}
