/*
 * Empties the habit name field of BuildHabitActivity, setting its text to the empty string,
 * whenever the attached view is clicked.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class ClearNameClickListener implements View.OnClickListener {
    final BuildHabitActivity activity;

    ClearNameClickListener(BuildHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.habitNameEdit.setText("");
    }
}
