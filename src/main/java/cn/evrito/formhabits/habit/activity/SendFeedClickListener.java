/*
 * Click handler that opens SendFeedActivity for the current habit, passing REQUEST_HABIT_SETTING
 * as the request argument.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;

class SendFeedClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;

    SendFeedClickListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the sign flag is "1", the value SignInCallback sets after status 1000. A
        // null habit, a null flag or any other value makes the click do nothing.
        if (activity.habitInfo != null && activity.habitInfo.getIsSign() != null
                && activity.habitInfo.getIsSign().equals("1")) {
            AnalyticsEvents.trackHabitInfo2(activity);
            activity.startActivityWithExtra(SendFeedActivity.class, "habit", activity.habitInfo,
                    JoinedHabitDetailsActivity.REQUEST_HABIT_SETTING);
        }
    }
}
