/*
 * Runnable that shows a toast about requesting an image upload credential, then calls refreshFeeds
 * on the activity of its owning upload callback.
 */
package cn.evrito.formhabits.habit.activity;

class SendFeedRequestingTask implements Runnable {
    final SendFeedUploadCallback owner;

    SendFeedRequestingTask(SendFeedUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.showToast("正在请求图片上传凭证……");
        this.owner.activity.refreshFeeds();
    }
}
