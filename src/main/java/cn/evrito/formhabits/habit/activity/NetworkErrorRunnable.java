package cn.evrito.formhabits.habit.activity;

/**
 * Posted when the upload returns no ResponseInfo; clears loading through hideProgress.
 */
class NetworkErrorRunnable implements Runnable {
    final ModifyHabitUploadListener wrapper;
    NetworkErrorRunnable(ModifyHabitUploadListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.activity.hideProgress(false);
        wrapper.activity.showToast("网络连接失败,请检查网络连接是否正常!");
    }
}
