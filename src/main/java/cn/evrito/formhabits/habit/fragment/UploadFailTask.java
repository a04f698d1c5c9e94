/*
 * Runnable for a failed upload: it shows an upload failure toast, then calls updateFeedCache on
 * the upload callback's fragment.
 */
package cn.evrito.formhabits.habit.fragment;

class UploadFailTask implements Runnable {

    final ImageUploadCallback parent;

    UploadFailTask(ImageUploadCallback  par) { this.parent = par; }
    public void run() {
        this.parent.fragment.showToast("上传文件失败,请稍后重试!");
        this.parent.fragment.updateFeedCache();
    }
}
