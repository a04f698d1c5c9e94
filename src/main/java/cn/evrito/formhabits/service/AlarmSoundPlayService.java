/*
 * Plays the clock sound on a loop for as long as the service exists. Playback starts in onCreate,
 * and onDestroy stops the player and releases it. onBind returns null, so the service is run only
 * by start and stop calls.
 */
package cn.evrito.formhabits.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import cn.evrito.formhabits.R;

import com.lidroid.xutils.util.LogUtils;

public class AlarmSoundPlayService extends Service {
	MediaPlayer player;

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.d(">>>>>>PlayService--onCreate");
		player = MediaPlayer.create(this, R.raw.clock);
		player.setLooping(true); // Set looping
		player.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		LogUtils.d(">>>>>>PlayService--onBind");
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		player.stop();
		// After release the player can no longer be used.
		player.release();
		LogUtils.d(">>>>>>PlayService--onDestroy");
	}

}
