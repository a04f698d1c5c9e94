/*
 * Forwards a tap to the activity's pingIcon through performClick, so this button and that icon run
 * the same click listener.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class CommentButtonClickListener implements View.OnClickListener {
        final FeedDetailActivity activity;

        CommentButtonClickListener(FeedDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.pingIcon.performClick();
        }
    }
