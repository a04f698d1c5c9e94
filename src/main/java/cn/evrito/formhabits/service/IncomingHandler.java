/*
 * Handles each message a bound client sends on the handler's thread and works on
 * SignSoundPlayService's single mediaPlayer field. Each message first stops any sound that is
 * playing. Then play releases the old player and creates a new one, so only one player exists at a
 * time.
 */
package cn.evrito.formhabits.service;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import cn.evrito.formhabits.R;

/**
 * Plays the sound a bound client asks for: 10 raw/mark, 20 raw/clock looping, 30 stop, 40
 * raw/punch. Any sound still playing is stopped first.
 */
class IncomingHandler extends Handler {
	final SignSoundPlayService service;

	IncomingHandler(SignSoundPlayService aService) {
		this.service = aService;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null != service.mediaPlayer && service.mediaPlayer.isPlaying()) {
			service.mediaPlayer.stop();
		}
		switch (msg.what) {
		case 10:
			play(R.raw.mark, false);
			break;
		case 20:
			play(R.raw.clock, true);
			break;
		case 30:
			if (null != service.mediaPlayer) {
				service.mediaPlayer.release();
			}
			// The field is set to null after release, so the next message neither stops nor
			// releases a player that is already released.
			service.mediaPlayer = null;
			break;
		case 40:
			play(R.raw.punch, false);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

	private void play(int soundId, boolean looping) {
		if (null != service.mediaPlayer) {
			service.mediaPlayer.release();
		}
		service.mediaPlayer = MediaPlayer.create(service, soundId);
		service.mediaPlayer.setLooping(looping);
		service.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				com.lidroid.xutils.util.LogUtils.d(">>>>PlaySound Error");
				// reset returns the failed player to its idle state. Returning false means the
				// completion listener, if one is set, is called next.
				mp.reset();
				return false;
			}
		});
		service.mediaPlayer.start();
	}
}
