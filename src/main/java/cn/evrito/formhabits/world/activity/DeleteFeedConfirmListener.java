/*
 * Confirm handler for a delete dialog. It asks the activity to delete the comment at the stored
 * position of the given feed, then dismisses the dialog.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class DeleteFeedConfirmListener implements View.OnClickListener {
    final FeedInfoRes feedInfo ;
    final int position;
    final FeedDetailActivity activity;
    final CustomAlertDialog dialog;
    DeleteFeedConfirmListener(FeedDetailActivity activity, FeedInfoRes feedInfo, int position,CustomAlertDialog dialog) {
        this.activity = activity;
        this.feedInfo = feedInfo;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed only after deleteComment returns.
        activity.deleteComment(feedInfo,position);
        dialog.dismiss();
    }
}
