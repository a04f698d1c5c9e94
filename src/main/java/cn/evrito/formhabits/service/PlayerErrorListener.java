package cn.evrito.formhabits.service;

import android.media.MediaPlayer;

import com.lidroid.xutils.a.c;

class PlayerErrorListener implements android.media.MediaPlayer.OnErrorListener {
	final SoundHandler handler;

	PlayerErrorListener(SoundHandler aHandler) {
		this.handler = aHandler;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		c.c(">>>>PlaySound Error");
		handler.service.player.reset();
		return false;
	}

}
