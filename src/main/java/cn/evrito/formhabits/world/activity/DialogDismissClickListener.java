/*
 * Cancel button of a CustomAlertDialog: a tap only dismisses the dialog it was built with and
 * leaves the page unchanged.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class DialogDismissClickListener implements View.OnClickListener {
        final FeedDetailImageActivity activity;
        final CustomAlertDialog dialog;

        DialogDismissClickListener(FeedDetailImageActivity activity, CustomAlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;

        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
