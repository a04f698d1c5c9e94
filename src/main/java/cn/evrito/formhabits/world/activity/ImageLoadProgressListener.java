/*
 * Mirrors image download progress onto ViewDetailActivity's progress bar and hides the bar once
 * the progress reaches 100.
 */
package cn.evrito.formhabits.world.activity;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageLoadProgressListener implements ImageLoadingProgressListener {

	final ViewDetailActivity activity;

	ImageLoadProgressListener(ViewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressUpdate(String imageUri, View view, int current, int total) {
		// The float cast avoids integer division: 512 of 2048 bytes gives 0.25 * 100 = 25 rather
		// than 0.
		int progress = (int) ((float) current / total * 100);
		activity.progressBar.setProgress(progress);
		if (progress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}
}
