/*
 * Requests more recommended habits, passing the habitTotalNum of the last entry in recHabitList.
 * The list must be non-empty, or get() fails with an index out of range.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.bean.RecHabitInfo;

class SearchHabitMoreClickListener implements View.OnClickListener {
    final SearchHabitActivity activity;

    SearchHabitMoreClickListener(SearchHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadRecHabits(((RecHabitInfo)this.activity.recHabitList.get(this.activity.recHabitList.size() - 1)).getHabitTotalNum());
    }
}
