/*
 * Shows the upload-succeeded toast on the fragment that started the upload, queued by
 * AvatarUploadCallback.
 */
package cn.evrito.formhabits.mine.fragment;

// Referenced classes of package cn.evrito.formhabits.mine.fragment:
//            AvatarUploadCallback

class AvatarUploadSuccessTask implements Runnable {
    final AvatarUploadCallback callback;

    AvatarUploadSuccessTask(AvatarUploadCallback avatarUploadCallback) {
        this.callback = avatarUploadCallback;
    }

    @Override
    public void run() {
        this.callback.frag.showToast("修改成功!");
    }
}
