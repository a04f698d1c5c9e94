/*
 * Bound Android service that gives each binding client the binder of one shared Messenger for
 * posting messages, and on destruction stops its media player if it is playing.
 */
package cn.evrito.formhabits.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Messenger;

public class SignSoundPlayService extends Service {

	MediaPlayer mediaPlayer;
	/**
	 * Built once per service instance, so every onBind call returns this same binder.
	 */
	final Messenger messenger = new Messenger(new IncomingHandler(this));

	@Override
	public IBinder onBind(Intent intent) {
		com.lidroid.xutils.util.LogUtils.d(">>>>>>PlayService--onBind");
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		com.lidroid.xutils.util.LogUtils.d(">>>>>>PlayService--onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers destruction before any player was assigned.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		com.lidroid.xutils.util.LogUtils.d(">>>>>>PlayService--onDestroy");
	}
}
