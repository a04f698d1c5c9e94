/*
 * Error callback for the players SoundHandler creates; it logs and resets the service's current
 * player. Returning false makes MediaPlayer then call its completion listener.
 */
package cn.evrito.formhabits.service;

import android.media.MediaPlayer;

import com.lidroid.xutils.util.LogUtils;

class PlayerErrorListener implements android.media.MediaPlayer.OnErrorListener {
	final SoundHandler handler;

	PlayerErrorListener(SoundHandler aHandler) {
		this.handler = aHandler;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtils.d(">>>>PlaySound Error");
		handler.service.player.reset();
		return false;
	}

}
