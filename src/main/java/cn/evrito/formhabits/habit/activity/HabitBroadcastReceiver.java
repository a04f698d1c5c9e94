/*
 * Receives broadcasts for the statistics screen and routes each action either to the first pager
 * page, cast to JoinedHabitDetailFragNew, or to the cached habitInfo.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;

class HabitBroadcastReceiver extends BroadcastReceiver {
    final JoinedHabitStatisticsActivity activity;

    HabitBroadcastReceiver(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions are compared constant-first, so a null action matches no branch and the
        // broadcast is ignored.
        if (AppConfig.actionRefreshMyHabitFeed.equals(action)) {
            ((JoinedHabitDetailFragNew) activity.pagerAdapter.getItem(0)).fetchFeeds();
        } else if (AppConfig.actionRefreshMyHabitFeedCache.equals(action)) {
            ((JoinedHabitDetailFragNew) activity.pagerAdapter.getItem(0)).reloadFromCache();
        } else if ("read".equals(intent.getAction())) {
            // A read broadcast without a targetDays extra sets the target to 0; the view shows the
            // stored value, and then feeds are fetched again.
            activity.habitInfo.setUhTargetdays(intent.getIntExtra("targetDays", 0));
            activity.targetDaysView.setText("" + activity.habitInfo.getUhTargetdays());
            ((JoinedHabitDetailFragNew) activity.pagerAdapter.getItem(0)).fetchFeeds();
        } else if ("title".equals(intent.getAction())) {
            activity.habitInfo.setHabitName(intent.getStringExtra("habitName"));
        }
    }
}
