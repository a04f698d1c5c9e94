/*
 * Broadcast receiver keyed on three plain action strings. "sign" starts the sign-in animation
 * timer and calls signToday. "read" applies a new target day count, redraws the progress bar and
 * refetches the first page's feeds. "title" renames the habit in memory.
 */
package cn.evrito.formhabits.habit.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.evrito.formhabits.habit.fragment.JoinedHabitDetailFragNew;

class HabitUpdateReceiver extends BroadcastReceiver {
    final JoinedHabitDetailsActivity activity;

    HabitUpdateReceiver(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("sign".equals(intent.getAction())) {
            activity.startProgressTimer();
            activity.signToday();
        } else if ("read".equals(intent.getAction())) {
            // A missing targetDays extra yields 0, and that 0 then becomes the target passed to
            // updateProgress.
            activity.habitInfo.setUhTargetdays(intent.getIntExtra("targetDays", 0));
            activity.updateProgress(activity.habitInfo.getUhTotaldays(), activity.habitInfo.getUhTargetdays());
            ((JoinedHabitDetailFragNew) activity.pagerAdapter.getItem(0)).fetchFeeds();
        } else if ("title".equals(intent.getAction())) {
            // Only the stored name changes; this branch does not refresh any view.
            activity.habitInfo.setHabitName(intent.getStringExtra("habitName"));
        }
    }
}
