/*
 * Posted by ModifyHabitUploadListener for upload status -5 or -4. Running it has no effect.
 */
package cn.evrito.formhabits.habit.activity;

class NoOpRunnable implements Runnable {
    final ModifyHabitUploadListener wrapper;
    NoOpRunnable(ModifyHabitUploadListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        //不做任何处理
    }
}
