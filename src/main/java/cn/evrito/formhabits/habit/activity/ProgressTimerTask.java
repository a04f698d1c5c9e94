/*
 * Timer task that posts message 10 to the activity's guideHandler on every run; each such message
 * adds 2 to the sign-in ring's progress.
 */
package cn.evrito.formhabits.habit.activity;

import java.util.TimerTask;

/**
 * 习惯详情页面，签到进度的定时器
 */
class ProgressTimerTask extends TimerTask {
    final JoinedHabitDetailsActivity activity;

    ProgressTimerTask(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guideHandler.sendEmptyMessage(10);
    }
}
