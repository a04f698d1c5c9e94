/*
 * Posted when an upload neither succeeded with a JSON body nor ended with status -5 or -4. It
 * hides progress and asks the user to retry later.
 */
package cn.evrito.formhabits.habit.activity;

class UploadFailedRunnable implements Runnable {
    final ModifyHabitUploadListener wrapper;
    UploadFailedRunnable(ModifyHabitUploadListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.activity.hideProgress();
        wrapper.activity.showToast("上传文件失败,请稍后重试!");
    }
}
