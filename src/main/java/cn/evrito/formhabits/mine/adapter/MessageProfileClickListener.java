/*
 * Opens UserInfoActivity for a message's sender. It passes a new UserInfo, built from the
 * message's user id, avatar id and nickname, under the "user_info" extra, with -1 as the request
 * code.
 */
package cn.evrito.formhabits.mine.adapter;

import android.content.Intent;
import android.view.View;

import cn.evrito.formhabits.bean.PushMessage;
import cn.evrito.formhabits.bean.UserInfo;
import cn.evrito.formhabits.mine.activity.UserInfoActivity;

class MessageProfileClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    final PushMessage message;

    MessageProfileClickListener(MessageAdapter owner, PushMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        UserInfo info = new UserInfo();
        // Each value is concatenated with "", so it is stored as a String whatever type the getter
        // returns.
        info.setUserId("" + message.getUserIdFrom());
        info.setUserAvatarImageId("" + message.getUserAvatarImageId());
        info.setUserNickName("" + message.getUserNickName());
        intent.putExtra("user_info", info);
        owner.startActivityWithIntent(UserInfoActivity.class, intent, -1);
    }
}
