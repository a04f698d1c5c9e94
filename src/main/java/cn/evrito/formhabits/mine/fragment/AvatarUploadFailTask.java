/*
 * Shows the upload-failed toast on the fragment that started the upload, queued by
 * AvatarUploadCallback.
 */
package cn.evrito.formhabits.mine.fragment;

// Referenced classes of package cn.evrito.formhabits.mine.fragment:
//            AvatarUploadCallback

class AvatarUploadFailTask implements Runnable {
    final AvatarUploadCallback callback;

    AvatarUploadFailTask(AvatarUploadCallback avatarUploadCallback) {
        this.callback = avatarUploadCallback;
    }

    @Override
    public void run() {
        this.callback.frag.showToast("修改失败,请稍后重试!");
    }
}
