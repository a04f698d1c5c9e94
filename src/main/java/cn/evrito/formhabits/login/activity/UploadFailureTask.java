/*
 * Posted to the UI thread after a failed avatar upload; it shows a network-failure toast on the
 * activity.
 */
package cn.evrito.formhabits.login.activity;

class UploadFailureTask implements Runnable {
	final AvatarUploadCallback uploadCallback;

	UploadFailureTask(AvatarUploadCallback uploadCallback) {
		this.uploadCallback = uploadCallback;
	}

	@Override
	public void run() {
		uploadCallback.activity.showToast("网络连接失败,请检查网络连接是否正常!");
	}

}
