/*
 * Click handler that opens AllHabitActivity, then records the habit list click event for analytics
 * with the fragment's activity as context.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.habit.activity.AllHabitActivity;

class OpenAllHabitsListener implements View.OnClickListener {

    final HabitFrag fragment;

    OpenAllHabitsListener(HabitFrag  frag) { this.fragment = frag; }
    @Override
    public void onClick(View view) {
        this.fragment.openActivity(AllHabitActivity.class);
        AnalyticsEvents.trackHabitListClick2(this.fragment.activity);
    }
}
