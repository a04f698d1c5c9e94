/*
 * Starts BuildHabitActivity for a result tagged REQUEST_CREATE_HABIT, so AllHabitActivity can
 * handle the outcome when creation returns. It then records the matching analytics click event.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class AllHabitBuildClickListener implements View.OnClickListener {
    final AllHabitActivity activity;

    AllHabitBuildClickListener(AllHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(BuildHabitActivity.class,AllHabitActivity.REQUEST_CREATE_HABIT);
        AnalyticsEvents.trackSortListClick8(this.activity);
    }
}
