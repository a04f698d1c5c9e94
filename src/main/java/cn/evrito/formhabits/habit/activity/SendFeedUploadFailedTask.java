/*
 * Runnable posted by the upload callback on failure. It toasts an upload-failed message and calls
 * updateLocalFeed on the activity.
 */
package cn.evrito.formhabits.habit.activity;

class SendFeedUploadFailedTask implements Runnable {
    final SendFeedUploadCallback owner;

    SendFeedUploadFailedTask(SendFeedUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showToast("上传文件失败,请稍后重试!");
        this.owner.activity.updateLocalFeed();
    }
}
