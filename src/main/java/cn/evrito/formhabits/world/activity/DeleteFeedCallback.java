/*
 * Runs when the user confirms deleting the feed from the share panel. It shows a progress dialog
 * and sends the delete request for the page's feed id. DeleteFeedResponseCallback handles the
 * reply and hides the progress.
 */
package cn.evrito.formhabits.world.activity;

import cn.evrito.formhabits.socialaccount.ConfirmCallback;
import cn.evrito.formhabits.util.HabitApi;

class DeleteFeedCallback implements ConfirmCallback {
        final ShareFeedClickListener parent;

        DeleteFeedCallback(ShareFeedClickListener shareFeedClickListener) {
            parent = shareFeedClickListener;
        }

        @Override
        public void onConfirm() {
            parent.activity.showProgress("正在操作中...", true);
            HabitApi.getInstance(parent.activity).deleteFeed(
                    new DeleteFeedResponseCallback(this), parent.activity.feedInfo.getFeedId(), "1");
        }
    }
