/*
 * Opens the profile screen of a comment's author when the name is tapped, unless that author is
 * the signed-in user. A UserInfo is built from the comment's user id, nickname and avatar id. It
 * is put in the intent as "user_info" and started through the adapter with request code -1.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;
import android.widget.TextView;

import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.callback.ActionCallback;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class CommentUserClickListener implements ActionCallback {
    final FeedAdapter adapter;
    final FeedComment comment;
    final TextView textView;

    CommentUserClickListener(FeedAdapter feedAdapter, FeedComment feedComment, TextView textView) {
        this.adapter = feedAdapter;
        this.comment = feedComment;
        this.textView = textView;
    }

    @Override // cn.evrito.formhabits.callback.ActionCallback
    public void onAction() {
        // The text view's clickable flag guards the launch: it is cleared before the activity
        // starts and restored afterwards. A tap that arrives while it is false does nothing.
        if (!AppPrefs.getUid(this.adapter.activity).equals(this.comment.getUserId()) && this.textView.isClickable()) {
            this.textView.setClickable(false);
            Intent intent = new Intent();
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(this.comment.getUserId());
            userInfo.setUserNickName(this.comment.getUserNickName());
            userInfo.setUserAvatarImageId(this.comment.getUserAvatarImageId());
            intent.putExtra("user_info", userInfo);
            this.adapter.startActivityWithIntent(UserInfoActivity.class, intent, -1);
            this.textView.setClickable(true);
        }
    }
}
