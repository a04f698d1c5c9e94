/*
 * Confirm button of the delete dialog: it sends the delete request for the habit at position,
 * removes that row at once, refreshes the list and closes the dialog.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.socialaccount.CustomAlertDialog;

class ConfirmDeleteListener implements View.OnClickListener {

    final HabitFrag fragment;
    final int position;
    final CustomAlertDialog dialog;

    ConfirmDeleteListener(HabitFrag frag, int pos, CustomAlertDialog alert) {
        this.fragment = frag; this.position = pos; this.dialog = alert;
    }
    @Override
    public void onClick(View view) {
        this.fragment.deleteHabit(position);
        this.fragment.habitList.remove(position);
        this.fragment.habitAdapter.notifyDataSetChanged();
        this.dialog.dismiss();
    }
}
