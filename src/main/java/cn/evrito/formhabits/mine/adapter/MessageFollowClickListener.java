/*
 * Toggles following the sender of a message row. The button's label, colour and background change
 * right away, and so does the message's follow flag, before the request made through unfollowUser
 * or followUser returns. Neither callback touches the message or this button; they update only the
 * UserInfo built here and the adapter's followed flag.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.bean.PushMessage;
import cn.evrito.formhabits.bean.UserInfo;

class MessageFollowClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    final PushMessage message;
    final FeedItemHolder holder;
    final int position;

    MessageFollowClickListener(MessageAdapter owner, PushMessage message, FeedItemHolder holder, int position) {
        this.owner = owner;
        this.message = message;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(message.getFollowFlag())) {
            UserInfo info = new UserInfo();
            // Only the user id is filled in, since followUser and unfollowUser read nothing else
            // from it. The "" + turns the sender id into a String.
            info.setUserId(""+message.getUserIdFrom());
            owner.unfollowUser(info);
            holder.followButton.setText("关注");
            holder.followButton.setTextColor(owner.activity.getResources().getColor(R.color.new_font_color_3));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_orange_bg);
            message.setFollowFlag("0");
            owner.messages.set(position, message);
        } else {
            UserInfo info = new UserInfo();
            info.setUserId(""+message.getUserIdFrom());
            owner.followUser(info);
            holder.followButton.setText("取消关注");
            holder.followButton.setTextColor(owner.activity.getResources().getColor(R.color.new_font_color_2));
            holder.followButton.setBackgroundResource(R.drawable.new_btn_border_gray_color);
            message.setFollowFlag("1");
            owner.messages.set(position, message);
        }
    }
}
