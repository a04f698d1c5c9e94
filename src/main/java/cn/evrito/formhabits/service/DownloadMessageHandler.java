/*
 * Turns download messages into actions on DownloadIntentService. Code 4000 shows progress, 4001
 * removes notification 10, installs the APK at the given path and stops the service, and 4002
 * cancels the notification and stops it. Other codes are ignored.
 */
package cn.evrito.formhabits.service;

import android.os.Bundle;
import android.os.Message;

import cn.evrito.formhabits.util.CommonUtils;
import cn.evrito.formhabits.util.DownloadListener;

class DownloadMessageHandler implements DownloadListener {
	final DownloadIntentService service;

	DownloadMessageHandler(DownloadIntentService aService) {
		this.service = aService;
	}

	@Override
	public void onDownloadMessage(Message msg) {
		Bundle data = msg.getData();
		if (msg.what == 4000) {
			service.downloader.showProgressNotification(service,
					data.getInt("progress"));
		} else if (msg.what == 4001) {
			// 10: id of the download progress notification
			service.downloader
					.cancelNotificationById(10);
			CommonUtils.installApk(service, data.getString("path"));
			service.stopSelf();
		} else if (msg.what == 4002) {
			service.downloader.cancelNotification();
			service.stopSelf();
		}
	}

}
