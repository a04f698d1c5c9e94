package cn.evrito.formhabits.habit.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener{
    final JoinedHabitDetailsActivity activity;

    ReloadClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Asks for confirmation before the habit is quit.
        activity.showDeleteDialog();
    }
}
