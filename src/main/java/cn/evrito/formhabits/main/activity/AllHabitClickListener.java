/*
 * Handles the all-habits button that updateTitleBar pairs with the plus drawable: it opens
 * AllHabitActivity and then records an analytics event.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.habit.activity.AllHabitActivity;

class AllHabitClickListener implements View.OnClickListener {
    final MainActivity activity;

    AllHabitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(AllHabitActivity.class);
        AnalyticsEvents.trackHabitListClick2(activity);
    }
}
