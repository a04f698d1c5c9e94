/*
 * Image-loader callbacks for the photo preview screen. When loading starts, the photo view shows
 * the default_error image. When the bitmap arrives, a PhotoViewAttacher is created on that view
 * and stored on the activity, which gives the view pinch-zoom handling. Failed and cancelled loads
 * do nothing here.
 */
package cn.evrito.formhabits.habit.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.evrito.formhabits.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoLoadingListener implements ImageLoadingListener {

    final DetailPhotoActivity activity;

    PhotoLoadingListener(DetailPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.photoView.setImageResource(R.mipmap.default_error);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.photoAttacher = new PhotoViewAttacher(activity.photoView);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
