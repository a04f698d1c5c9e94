/*
 * Follows a Universal Image Loader request for ReplacePhotoActivity.photoImageView. When loading
 * starts, the view shows the default_error image. When loading completes, a new PhotoViewAttacher
 * is attached to the view and kept in activity.photoView, which enables zoom on the loaded
 * picture. Cancelled and failed loads leave the placeholder in place.
 */
package cn.evrito.formhabits.habit.activity;

import android.graphics.Bitmap;
import android.view.View;

import cn.evrito.formhabits.R;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class ReplacePhotoImageLoadingListener implements ImageLoadingListener {
    final ReplacePhotoActivity activity;

    ReplacePhotoImageLoadingListener(ReplacePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        this.activity.photoView = new PhotoViewAttacher(this.activity.photoImageView);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        this.activity.photoImageView.setImageResource(R.mipmap.default_error);
    }
}
