/*
 * Passes a tap on a comment's options to the activity, together with that comment's list position.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

class CommentOptionClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;
        final int position;

        CommentOptionClickListener(FeedDetailImageActivity activity, int position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // feedInfo is read at tap time rather than at construction, so the feed the page
            // currently holds is used.
            activity.onCommentClicked(activity.feedInfo, position);
        }
    }
