/*
 * Handles the join button of a habit row. If the habit is already joined, it opens
 * JoinedHabitStatisticsActivity with the habit as the habit extra; otherwise the adapter sends a
 * join request. The join flag is read at click time.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;

class HabitButtonClickListener implements View.OnClickListener {

    final HabitListAdapter owner;
    final HabitInfo habit;

    HabitButtonClickListener(HabitListAdapter owner, HabitInfo habitInfo) {
        this.owner = owner;
        this.habit = habitInfo;
    }

    @Override
    public void onClick(View view) {
        if (this.habit.getJoin()) {

            this.owner.startActivityWithExtra(JoinedHabitStatisticsActivity.class, "habit", this.habit, -1);
        } else {
            this.owner.joinHabit(this.habit);
        }
    }
}
