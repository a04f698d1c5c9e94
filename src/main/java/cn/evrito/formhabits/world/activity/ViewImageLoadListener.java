/*
 * Image-load listener for ViewDetailActivity that acts only when loading completes; the started,
 * failed and cancelled callbacks are empty.
 */
package cn.evrito.formhabits.world.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class ViewImageLoadListener implements ImageLoadingListener {

	final ViewDetailActivity activity;

	ViewImageLoadListener(ViewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStarted(String s, View view) {

	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// The bitmap is kept on the activity so the save action can later write the loaded image.
		activity.bitmap = bitmap;
		// The PhotoViewAttacher is created only after the image arrives, and long-press and tap
		// events on the photo are then routed to the activity itself.
		activity.photoViewAttacher = new PhotoViewAttacher(activity.imageView);
		activity.photoViewAttacher.setOnLongClickListener(activity);
		activity.photoViewAttacher.setOnViewTapListener((PhotoViewAttacher.OnViewTapListener) activity);
	}

	@Override
	public void onLoadingCancelled(String s, View view) {

	}
}
