/*
 * Join button handler. It logs an analytics event chosen by the visible page: trackSortIfoHot2 for
 * page 0, trackSortIfoRank2 for page 1 and none for other pages. It then always calls
 * activity.joinHabit().
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

/**
 * 加入习惯
 */
class HabitDetailsSaveListener implements View.OnClickListener {
    final HabitDetailsActivity activity;

    HabitDetailsSaveListener(HabitDetailsActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager.getCurrentItem() == 0) {
            AnalyticsEvents.trackSortIfoHot2(activity);
        } else if (1 == activity.viewPager.getCurrentItem()) {
            AnalyticsEvents.trackSortIfoRank2(activity);
        }
        activity.joinHabit();
    }
}
