/*
 * Click handler for a dialog's cancel button: it only dismisses the given dialog and leaves the
 * fragment and its habit list untouched.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class CancelClickListener implements View.OnClickListener {

    final CustomAlertDialog dialog;
    final HabitFrag fragment;

    CancelClickListener(HabitFrag frag, CustomAlertDialog alert) {
        this.fragment = frag; this.dialog = alert;
    }
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
