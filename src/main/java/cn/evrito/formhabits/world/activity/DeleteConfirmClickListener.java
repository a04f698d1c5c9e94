/*
 * Confirm button of a delete dialog: it asks the activity to delete the comment at the captured
 * position of the captured feed, then closes the dialog. The feed and position are fixed when the
 * listener is built, not read at tap time.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class DeleteConfirmClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;
        final FeedInfoRes feedInfo;
        final int position;
        final CustomAlertDialog dialog;

        DeleteConfirmClickListener(FeedDetailImageActivity activity, FeedInfoRes feedInfo, int position, CustomAlertDialog dialog) {
            this.activity = activity;
            this.feedInfo = feedInfo;
            this.position = position;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            activity.deleteComment(feedInfo, position);
            dialog.dismiss();
        }
    }
