/*
 * Handles messages sent through SoundPlayService's Messenger and drives the service's player
 * field. Each message first stops and releases any current player. Then what 10 plays the mark
 * sound once, 20 loops the clock sound, and 40 plays the punch sound once. Code 30, like any other
 * code, leaves playback stopped.
 */
package cn.evrito.formhabits.service;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import cn.evrito.formhabits.R;

class SoundHandler extends Handler {
	final SoundPlayService service;

	SoundHandler(SoundPlayService aService) {
		this.service = aService;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null != service.player) {
			if (service.player.isPlaying()) {
				service.player.stop();
			}
			service.player.release();
			service.player = null;
		}
		switch (msg.what) {
		case 10:
			service.player = MediaPlayer.create(service, R.raw.mark);
			service.player.setLooping(false);
			service.player.start();
			break;
		case 20:
			service.player = MediaPlayer.create(service, R.raw.clock);
			service.player.setLooping(true); // Set looping
			service.player.start();
			break;
		case 30:
			if (null != service.player && service.player.isPlaying()) {
				service.player.stop();
				service.player = null;
			}
			break;
		case 40:
			service.player = MediaPlayer.create(service, R.raw.punch);
			service.player.setLooping(false);
			service.player.start();
			break;
		default:
			break;
		}
		if (null != service.player) {
			// Each newly created player gets its own error listener, which resets the player
			// through the service.
			service.player.setOnErrorListener(new PlayerErrorListener(this));
		}

		super.handleMessage(msg);
	}
}
