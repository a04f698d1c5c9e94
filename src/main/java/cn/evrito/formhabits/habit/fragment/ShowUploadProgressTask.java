/*
 * For upload status -5 or -4, shows a toast saying an image upload credential is being requested,
 * then calls the fragment's refreshData.
 */
package cn.evrito.formhabits.habit.fragment;

class ShowUploadProgressTask implements Runnable {
    final ImageUploadCallback callback;

    ShowUploadProgressTask(ImageUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showToast("正在请求图片上传凭证……");
        callback.fragment.refreshData();
    }
}
