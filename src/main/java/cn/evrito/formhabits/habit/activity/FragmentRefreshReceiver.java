/*
 * Broadcast receiver that passes two AppConfig refresh actions on to the first page of the
 * activity's pager. actionRefreshMyHabitFeed makes that page fetch its feeds again, and
 * actionRefreshMyHabitFeedCache makes it reload from cache. Any other action is ignored.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.app.AppConfig;
import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;

class FragmentRefreshReceiver extends BroadcastReceiver {

    final JoinedHabitDetailsActivity activity;

    FragmentRefreshReceiver(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Page 0 of pagerAdapter must be a JoinedHabitDetailFragNew, otherwise the casts below
        // throw ClassCastException.
        if (action.equals(AppConfig.actionRefreshMyHabitFeed)) {
            ((JoinedHabitDetailFragNew) activity.pagerAdapter.getItem(0)).fetchFeeds();
        } else if (action.equals(AppConfig.actionRefreshMyHabitFeedCache)) {
            ((JoinedHabitDetailFragNew) activity.pagerAdapter.getItem(0)).reloadFromCache();
        }
    }

}
