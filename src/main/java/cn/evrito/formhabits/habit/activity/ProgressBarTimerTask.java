/*
 * Timer task that posts message 50 to the activity's guideHandler on every run; each such message
 * moves the progress-bar marker one tick.
 */
package cn.evrito.formhabits.habit.activity;

import java.util.TimerTask;

/**
 * 习惯详情页面，进度条的定时器
 */
class ProgressBarTimerTask extends TimerTask {
    final JoinedHabitDetailsActivity activity;

    ProgressBarTimerTask(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guideHandler.sendEmptyMessage(50);
    }
}
