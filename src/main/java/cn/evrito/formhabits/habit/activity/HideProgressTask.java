/*
 * Hides BuildHabitActivity's progress indicator; HabitCreateCallback posts it after every non-null
 * upload response.
 */
package cn.evrito.formhabits.habit.activity;

class HideProgressTask implements Runnable {
    final HabitCreateCallback callback;

    HideProgressTask(HabitCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.hideProgress();
    }
}
