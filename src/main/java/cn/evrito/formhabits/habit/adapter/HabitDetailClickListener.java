/*
 * Opens a habit from a search row: a habit the user has joined goes to its statistics screen, any
 * other to its details screen, with the habit passed under the key "habit" through the adapter's
 * launcher.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.HabitDetailsActivity;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;

class HabitDetailClickListener implements View.OnClickListener {
    final SearchHabitAdapter adapter;
    final HabitInfo habit;

    HabitDetailClickListener(SearchHabitAdapter adapter, HabitInfo habitInfo) {
        this.adapter = adapter;
        this.habit = habitInfo;
    }

    @Override
    public void onClick(View v) {
        if (habit.getJoin()) {
            adapter.startActivityWithExtra(JoinedHabitStatisticsActivity.class,
                    "habit", habit);
        } else {
            adapter.startActivityWithExtra(HabitDetailsActivity.class, "habit",
                    habit);
        }
    }
}
