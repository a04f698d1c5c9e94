/*
 * Shows a toast asking the user to retry the file upload later; HabitCreateCallback posts it for
 * failed responses other than -5 and -4.
 */
package cn.evrito.formhabits.habit.activity;

class UploadFailedTask implements Runnable {
    final HabitCreateCallback callback;

    UploadFailedTask(HabitCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast("上传文件失败,请稍后重试!");
    }
}
