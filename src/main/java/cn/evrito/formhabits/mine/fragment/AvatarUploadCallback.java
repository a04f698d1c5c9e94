/*
 * Receives the result of a profile image upload started by MineFrag.uploadImage and reports it
 * through a toast task queued on TaskExecutor.
 */
package cn.evrito.formhabits.mine.fragment;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import cn.evrito.jianmailibrary.TaskExecutor;
import cn.evrito.jianmailibrary.upload.UploadCallback;

class AvatarUploadCallback implements UploadCallback {
    final MineFrag frag;

    AvatarUploadCallback(MineFrag mineFrag) {
        this.frag = mineFrag;
    }

    @Override
    public boolean isCancelled() {
        // Returning false means the upload is never cancelled from this side.
        return false;
    }

    @Override
    public void onComplete(String key, ResponseInfo responseInfo, JSONObject response) {
        // A null ResponseInfo counts as failure.
        if (responseInfo != null && responseInfo.isOK()) {
            TaskExecutor.execute(new AvatarUploadSuccessTask(this));
            // On success the user info is requested again, so the header can show the new image.
            this.frag.requestUserInfo();
        } else {
            TaskExecutor.execute(new AvatarUploadFailTask(this));
        }
    }

    @Override
    public void onProgress(String key, double progress) {
    }
}
