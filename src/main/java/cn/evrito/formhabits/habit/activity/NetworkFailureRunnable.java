/*
 * Runnable that hides the progress indicator on the activity behind a HabitCreateCallback, then
 * shows a toast saying the network connection failed.
 */
package cn.evrito.formhabits.habit.activity;

/** 网络连接失败回调 */
class NetworkFailureRunnable implements Runnable {

    final HabitCreateCallback habitCreateCallback;

    NetworkFailureRunnable(HabitCreateCallback habitCreateCallback) {
        this.habitCreateCallback = habitCreateCallback;
    }

    @Override
    public void run() {
        habitCreateCallback.activity.hideProgress();
        habitCreateCallback.activity.showToast("网络连接失败,请检查网络连接是否正常!");
    }
}
