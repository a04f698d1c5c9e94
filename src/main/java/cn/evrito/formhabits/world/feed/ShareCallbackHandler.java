/*
 * Confirmation hook of the share panel's delete menu: on confirm it asks HabitApi to delete the
 * listener's feed by id, and DeleteFeedCallback handles the reply.
 */
package cn.evrito.formhabits.world.feed;

import cn.evrito.formhabits.socialaccount.ConfirmCallback;
import cn.evrito.formhabits.util.HabitApi;

class ShareCallbackHandler implements ConfirmCallback {
    final ShareFeedClickListener parent;
    
    ShareCallbackHandler(ShareFeedClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        HabitApi.getInstance(parent.adapter.activity).deleteFeed(
                new DeleteFeedCallback(this), parent.feed.getFeedId(), "1");
    }
}
