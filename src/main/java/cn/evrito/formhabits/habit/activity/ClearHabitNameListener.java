/*
 * Click handler on the habit edit screen that empties the habit name field and leaves the habit
 * record itself unchanged.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

//清空习惯名
class ClearHabitNameListener implements View.OnClickListener {
    final ModifyHabitActivity activity;

    ClearHabitNameListener(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.habitNameEdit.setText("");
    }
}
