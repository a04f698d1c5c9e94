/*
 * Hides the activity's progress; SaveImageRunnable posts it to the UI thread after saving.
 */
package cn.evrito.formhabits.base;

class RefreshActivityRunnable implements Runnable {

    final SaveImageRunnable task;

    RefreshActivityRunnable(SaveImageRunnable saveImageRunnable) {
        this.task = saveImageRunnable;
    }

    @Override
    public void run() {
        this.task.activity.hideProgress();
    }
}
