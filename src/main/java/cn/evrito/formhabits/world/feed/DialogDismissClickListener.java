/*
 * Cancel action for a dialog: a tap only dismisses it, with no adapter call, unlike
 * DeleteCommentClickListener, which deletes first.
 */
package cn.evrito.formhabits.world.feed;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final CustomAlertDialog dialog;
    
    DialogDismissClickListener(FeedAdapter adapter, CustomAlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
