/*
 * Opens the target of a message row when its body is tapped. Type "4" messages open FansActivity
 * for the signed-in user's uid. Every other type builds a FeedInfoRes holding only the feed id,
 * then opens either the image or the plain feed detail screen, chosen by whether the message has a
 * feed image id.
 */
package cn.evrito.formhabits.mine.adapter;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.bean.PushMessage;
import cn.evrito.formhabits.util.AppPrefs;
import cn.evrito.formhabits.mine.activity.FansActivity;
import cn.evrito.formhabits.world.activity.FeedDetailActivity;
import cn.evrito.formhabits.world.activity.FeedDetailImageActivity;

class MessageActionClickListener implements View.OnClickListener {
    final MessageAdapter owner;
    final PushMessage message;

    MessageActionClickListener(MessageAdapter owner, PushMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if ("4".equals(message.getMessageType())) {
            // 跳转到粉丝页面
            owner.startActivityWithExtra(FansActivity.class, "uid", AppPrefs.getUid(owner.activity), -1);
        } else {
            FeedInfoRes info = new FeedInfoRes();
            info.setFeedId("" + message.getFeedId());
            // A null or empty image id picks the plain detail screen, which is the same test
            // getView uses to hide the image.
            if (message.getFeedImageId() == null || "".equals(message.getFeedImageId())) {
                owner.startActivityWithExtra(FeedDetailActivity.class, "feed_detail", info, 20001);
            } else {
                owner.startActivityWithExtra(FeedDetailImageActivity.class, "feed_detail", info, 20001);
            }
        }
    }
}
