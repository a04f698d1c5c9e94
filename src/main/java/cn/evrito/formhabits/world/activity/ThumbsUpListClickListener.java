/*
 * Opens ThumbsUpActivity for the page's feed, passing it under "feed_info", the key that activity
 * reads and without which it closes at once.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class ThumbsUpListClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;

        ThumbsUpListClickListener(FeedDetailImageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.startActivityWithExtra(ThumbsUpActivity.class, "feed_info", activity.feedInfo, -1);
        }
    }
