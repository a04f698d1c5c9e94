/*
 * Runnable form of hiding the progress indicator on the activity reached through a
 * HabitCreateCallback.
 */
package cn.evrito.formhabits.habit.activity;

/** 隐藏进度条 */
class HideProgressRunnable implements Runnable {

    final HabitCreateCallback habitCreateCallback;

    HideProgressRunnable(HabitCreateCallback habitCreateCallback) {
        this.habitCreateCallback = habitCreateCallback;
    }

    @Override
    public void run() {
        habitCreateCallback.activity.hideProgress();
    }
}
