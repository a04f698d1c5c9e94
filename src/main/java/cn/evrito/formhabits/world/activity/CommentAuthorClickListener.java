/*
 * Opens the profile of a comment's author when the author's name is tapped, building a UserInfo
 * from the comment's user id, nickname and avatar id. A tap on the signed-in user's own name does
 * nothing.
 */
package cn.evrito.formhabits.world.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.evrito.formhabits.callback.ActionCallback;
import cn.evrito.formhabits.bean.FeedComment;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;
import cn.evrito.formhabits.util.AppPrefs;

class CommentAuthorClickListener implements ActionCallback {
        final FeedDetailImageActivity activity;
        final FeedComment comment;
        final TextView nameView;

        CommentAuthorClickListener(FeedDetailImageActivity activity, FeedComment c, TextView textView) {
            this.activity = activity;
            comment = c;
            nameView = textView;
        }

        @Override
        public void onAction() {
            // The name view works as a one-shot latch: it is made unclickable before the launch so
            // repeated taps can't open several profile pages, and this class never makes it
            // clickable again.
            if (!AppPrefs.getUid(activity).equals(comment.getUserId()) && nameView.isClickable()) {
                nameView.setClickable(false);
                Intent ita = new Intent();
                UserInfo user = new UserInfo();
                user.setUserId(comment.getUserId());
                user.setUserNickName(comment.getUserNickName());
                user.setUserAvatarImageId(comment.getUserAvatarImageId());
                ita.putExtra("user_info", user);
                activity.startActivityWithIntent(UserInfoActivity.class, ita, -1);
            }
        }
    }
