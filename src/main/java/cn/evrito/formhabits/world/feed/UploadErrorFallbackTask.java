/*
 * Posted when the upload gave no response: toasts a sync failure, marks the feed's upload state 2
 * and redraws.
 */
package cn.evrito.formhabits.world.feed;

class UploadErrorFallbackTask implements Runnable {
    final QiniuUploadHandler parent;
    
    UploadErrorFallbackTask(QiniuUploadHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.showToast("同步失败……");
        parent.feed.setUploadState(2);
        parent.adapter.notifyDataSetChanged();
    }
}
