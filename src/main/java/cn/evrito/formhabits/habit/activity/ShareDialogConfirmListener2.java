/*
 * Confirm button handler for the custom alert dialog: the dialog is dismissed first, then the
 * statistics screen calls requestHabitInfo again.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class ShareDialogConfirmListener2 implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final CustomAlertDialog dialog;

    ShareDialogConfirmListener2(JoinedHabitStatisticsActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestHabitInfo();
    }
}
