/*
 * Opens the profile screen of a comment's author when the author's name is tapped, unless that
 * author is the signed-in user. The comment's author id, nickname and avatar id go into a new
 * UserInfo, which is passed as the "user_info" extra.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class CommentAuthorClickListener2 implements cn.evrito.formhabits.callback.ActionCallback {

    final FeedDetailActivity activity;
    final FeedComment comment;
    final TextView view;
    CommentAuthorClickListener2(FeedDetailActivity activity,FeedComment comment,TextView view) {
        this.activity = activity;
        this.comment = comment;
        this.view = view;
    }

    @Override
    public void onAction() {
        // Both conditions must hold: comparing against the stored uid filters out the current
        // user, and a view already set unclickable means a launch has already happened.
        if (!AppPrefs.getUid(activity).equals(comment.getUserId()) && view.isClickable()) {
            // 防止重复打开
            view.setClickable(false);
            // Nothing in this class makes the view clickable again, so repeat taps stay ignored
            // until other code resets it.
            Intent intent = new Intent();
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(comment.getUserId());
            userInfo.setUserNickName(comment.getUserNickName());
            userInfo.setUserAvatarImageId(comment.getUserAvatarImageId());
            intent.putExtra("user_info", userInfo);
            activity.startActivityWithIntent(UserInfoActivity.class, intent, -1);
        }
    }
}
