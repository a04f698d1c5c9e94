/*
 * Decides how an avatar upload ended and posts the matching task to the UI thread:
 * UploadSuccessTask for an OK response, otherwise UploadFailureTask. Both tasks reach
 * ProfileActivity through this callback's activity field.
 */
package cn.evrito.formhabits.login.activity;

import cn.evrito.jianmailibrary.ThreadUtils;
import cn.evrito.jianmailibrary.upload.UploadCallback;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

class AvatarUploadCallback implements UploadCallback {
	final ProfileActivity activity;

	AvatarUploadCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(String key, double percent) {

	}

	@Override
	public void onComplete(String key, ResponseInfo info, JSONObject response) {
		// A null info counts as a failure, the same as a response that is not OK.
		if (info != null && info.isOK()) {
			ThreadUtils.runOnUiThread(new UploadSuccessTask(this));
		} else {
			ThreadUtils.runOnUiThread(new UploadFailureTask(this));
		}
	}

	@Override
	public boolean isCancelled() {
		return false;
	}

}
