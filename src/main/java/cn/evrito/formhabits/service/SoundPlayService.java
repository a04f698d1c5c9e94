/*
 * Bound service that returns the binder of a Messenger backed by SoundHandler, so clients send
 * message codes that start or stop sounds. On destroy, any player still held is stopped if
 * playing, then released.
 */
package cn.evrito.formhabits.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Messenger;

import com.lidroid.xutils.util.LogUtils;

public class SoundPlayService extends Service {
	final Messenger messenger;
	MediaPlayer player;

	public SoundPlayService() {
		super();
		// The Messenger is created once, in the constructor, so every bind returns the binder of
		// this one Messenger.
		messenger = new Messenger(new SoundHandler(this));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.d(">>>>>>PlayService--onCreate");
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.d(">>>>>>PlayService--onBind");
		return messenger.getBinder();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(null!=player&&player.isPlaying())
			player.stop();
		if(null!=player){
			player.release();
			player = null;
		}
		LogUtils.d(">>>>>>PlayService--onDestroy");
	}

}
