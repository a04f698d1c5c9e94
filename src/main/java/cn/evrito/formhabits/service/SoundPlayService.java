package cn.evrito.formhabits.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Messenger;

import com.lidroid.xutils.a.c;

public class SoundPlayService extends Service {
	final Messenger messenger;
	MediaPlayer player;

	public SoundPlayService() {
		super();
		messenger = new Messenger(new SoundHandler(this));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		c.c(">>>>>>PlayService--onCreate");
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		c.c(">>>>>>PlayService--onBind");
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
		c.c(">>>>>>PlayService--onDestroy");
	}

}
