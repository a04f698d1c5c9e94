/*
 * Logs the analytics event for the search entry, then opens SearchHabitActivity through
 * AllHabitActivity's startActivity(Class) helper.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class AllHabitSearchClickListener implements View.OnClickListener {
    final AllHabitActivity activity;

    AllHabitSearchClickListener(AllHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackSortListClick7(this.activity);
        this.activity.startActivity(SearchHabitActivity.class);
    }
}
