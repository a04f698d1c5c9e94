/*
 * Copies the habit held in HabitListAdapter's static selectedHabit into AllHabitActivity.habitInfo
 * and asks the activity to join it. With nothing selected, the tap joins nothing.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.habit.adapter.HabitListAdapter;

class AllHabitFilterClickListener implements View.OnClickListener {
    final AllHabitActivity activity;

    AllHabitFilterClickListener(AllHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // habitInfo is overwritten even when no habit is selected, so in that case it becomes
        // null.
        this.activity.habitInfo = HabitListAdapter.selectedHabit;
        if (this.activity.habitInfo != null) {
            this.activity.joinSelectedHabit();
        }
    }
}
