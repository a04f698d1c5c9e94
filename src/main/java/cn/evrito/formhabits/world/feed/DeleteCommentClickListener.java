/*
 * Confirm action of a comment-deletion dialog: a tap asks the adapter to delete the comment at
 * position in feed, then closes the dialog. The request is started before dismissal, so the dialog
 * closes whether or not the deletion later succeeds.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

import cn.evrito.formhabits.bean.FeedInfoRes;
import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class DeleteCommentClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final FeedInfoRes feed;
    final int position;
    final CustomAlertDialog dialog;
    
    DeleteCommentClickListener(FeedAdapter adapter, FeedInfoRes feed, int position, CustomAlertDialog dialog) {
        this.adapter = adapter;
        this.feed = feed;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteComment(feed, position);
        dialog.dismiss();
    }
}
