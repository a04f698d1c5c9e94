/*
 * Opens the profile of the user a comment replies to, reading the reply fields rather than the
 * author fields. When the reply target is the signed-in user, nothing happens.
 */
package cn.evrito.formhabits.world.feed;

import android.content.Intent;
import android.widget.TextView;

import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.callback.ActionCallback;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class ReplyUserClickListener implements ActionCallback {
    final FeedAdapter adapter;
    final FeedComment comment;
    final TextView textView;

    ReplyUserClickListener(FeedAdapter feedAdapter, FeedComment feedComment, TextView textView) {
        this.adapter = feedAdapter;
        this.comment = feedComment;
        this.textView = textView;
    }

    @Override // cn.evrito.formhabits.callback.ActionCallback
    public void onAction() {
        // The clickable flag is cleared during the launch and restored afterwards, and a tap while
        // it is false does nothing. The UserInfo carries the reply user's id, nickname and avatar
        // id under the "user_info" extra, with request code -1.
        if (!AppPrefs.getUid(this.adapter.activity).equals(this.comment.getReplyUserId()) && this.textView.isClickable()) {
            this.textView.setClickable(false);
            Intent intent = new Intent();
            UserInfo userInfo = new UserInfo();
            userInfo.setUserId(this.comment.getReplyUserId());
            userInfo.setUserNickName(this.comment.getReplyUserNickName());
            userInfo.setUserAvatarImageId(this.comment.getReplyAvatarImageId());
            intent.putExtra("user_info", userInfo);
            this.adapter.startActivityWithIntent(UserInfoActivity.class, intent, -1);
            this.textView.setClickable(true);
        }
    }
}
