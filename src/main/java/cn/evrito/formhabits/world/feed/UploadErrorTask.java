/*
 * Posted when the upload response is not OK or has no JSON: shows the sync failure toast, sets
 * upload state 2 and redraws.
 */
package cn.evrito.formhabits.world.feed;

class UploadErrorTask implements Runnable {
    final QiniuUploadHandler parent;
    
    UploadErrorTask(QiniuUploadHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.showToast("同步失败……");
        parent.feed.setUploadState(2);
        parent.adapter.notifyDataSetChanged();
    }
}
