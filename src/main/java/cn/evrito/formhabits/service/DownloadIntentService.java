/*
 * On the IntentService worker thread, downloads a url when the intent's param extra is "download".
 * It creates a FileDownloader and a DownloadMessageHandler, and the handler reads the downloader
 * back through this service to update notifications, install the file and stop the service. The
 * other overrides only log and call the base class.
 */
package cn.evrito.formhabits.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import cn.evrito.formhabits.util.FileDownloader;

import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;

public class DownloadIntentService extends IntentService {
	/**
	 * Assigned in onHandleIntent before startDownload runs, because DownloadMessageHandler reaches
	 * the downloader only through this field.
	 */
	FileDownloader downloader;

	public DownloadIntentService() {
		super("DownloadIntentService");
	}
	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.d("Service onBind");
		return super.onBind(intent);
	}

	@Override
	public void onCreate() {
		LogUtils.d("Service onCreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtils.d("Service onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtils.d("Service onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void setIntentRedelivery(boolean enabled) {
		super.setIntentRedelivery(enabled);
		LogUtils.d("Service setIntentRedelivery");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Any param value other than "download" makes this intent do nothing.
		String param = intent.getExtras().getString("param");
		if (param.equals("download")) {
			downloader = new FileDownloader(this);
			DownloadMessageHandler handler = new DownloadMessageHandler(this);
			String url = intent.getExtras().getString("url");
			try {
				downloader.startDownload(url, handler);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDestroy() {
		LogUtils.d("Service onDestroy");
		super.onDestroy();
	}

}
