/*
 * Button handler that only dismisses the CustomAlertDialog it was built with; unlike the confirm
 * listener, it does not call refreshHabit.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class ShareDialogDismissListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;
    final CustomAlertDialog dialog;

    ShareDialogDismissListener(JoinedHabitDetailsActivity activity, CustomAlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
