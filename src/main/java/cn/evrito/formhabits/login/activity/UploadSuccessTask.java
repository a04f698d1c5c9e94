/*
 * Posted to the UI thread after a successful avatar upload; it shows a success toast, then hides
 * progress with false.
 */
package cn.evrito.formhabits.login.activity;

class UploadSuccessTask implements Runnable {
	final AvatarUploadCallback uploadCallback;

	UploadSuccessTask(AvatarUploadCallback uploadCallback) {
		this.uploadCallback = uploadCallback;
	}

	@Override
	public void run() {
		uploadCallback.activity.showToast("头像修改成功!");
		uploadCallback.activity.hideProgress(false);
	}

}
