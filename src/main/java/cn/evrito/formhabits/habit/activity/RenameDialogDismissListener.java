package cn.evrito.formhabits.habit.activity;

import android.view.View;

class RenameDialogDismissListener implements View.OnClickListener {
    final GroupNameDialogListener holder;

    RenameDialogDismissListener(GroupNameDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the name dialog (socialHelper) through the holder's activity; no other state changes.
        holder.activity.socialHelper.dismiss();
    }
}
