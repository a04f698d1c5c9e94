/*
 * Handles a search row's action button: for a joined habit it opens the statistics screen with the
 * habit under "habit", otherwise it asks the adapter to send the join request.
 */
package cn.evrito.formhabits.habit.adapter;

import android.view.View;

import cn.evrito.formhabits.bean.HabitInfo;
import cn.evrito.formhabits.habit.activity.JoinedHabitStatisticsActivity;

class JoinButtonClickListener implements View.OnClickListener {
    final SearchHabitAdapter adapter;
    final HabitInfo habit;

    JoinButtonClickListener(SearchHabitAdapter adapter, HabitInfo habit) {
        this.adapter = adapter;
        this.habit = habit;
    }

    @Override
    public void onClick(View v) {
        if (habit.getJoin()) {
            adapter.startActivityWithExtra(JoinedHabitStatisticsActivity.class,
                    "habit", habit);
        } else {
            adapter.joinHabit(habit);
        }
    }
}
