/*
 * Calls the activity's loadHabitTypes; HabitCreateCallback posts it when the upload response
 * status is -5 or -4.
 */
package cn.evrito.formhabits.habit.activity;

class UploadRetryTask implements Runnable {
    final HabitCreateCallback callback;

    UploadRetryTask(HabitCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadHabitTypes();
    }
}
