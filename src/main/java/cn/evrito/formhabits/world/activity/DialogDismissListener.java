/*
 * Click handler that only dismisses the given CustomAlertDialog; the activity is not called.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class DialogDismissListener implements View.OnClickListener {

    final FeedDetailActivity activity;
    final CustomAlertDialog dialog;//放在构造参数中的都是都是final修饰的

    DialogDismissListener(FeedDetailActivity activity,CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
