/*
 * Runnable that makes both navigation arrows and both side labels clickable again, so all four can
 * be restored later in one posted step.
 */
package cn.evrito.formhabits.habit.activity;

class EnableClickRunnable implements Runnable {
    final JoinedHabitStatisticsActivity activity;

    EnableClickRunnable(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.leftArrow.setClickable(true);
        activity.rightArrow.setClickable(true);
        activity.leftLabel.setClickable(true);
        activity.rightLabel.setClickable(true);
    }

}
