/*
 * Posted by ModifyHabitUploadListener each time isCancelled is polled. It calls
 * hideProgress(false) on the activity.
 */
package cn.evrito.formhabits.habit.activity;

class ResetButtonRunnable implements Runnable {
    final ModifyHabitUploadListener wrapper;
    ResetButtonRunnable(ModifyHabitUploadListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.activity.hideProgress(false);
    }
}
