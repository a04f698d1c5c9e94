/*
 * Universal Image Loader callbacks for an activity's zoomable image. Loading starts by clearing
 * the image view. On success the bitmap is stored in the activity's bitmap field, which the save
 * button later writes out, and a PhotoViewAttacher sends long clicks and taps to the activity. A
 * cancel or failure only shows a toast, and a failure also prints its cause when there is one.
 */
package cn.evrito.formhabits.base;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageLoadListener implements ImageLoadingListener {

    final BaseActivity activity;

    final ImageView imageView;

    ImageLoadListener(BaseActivity baseActivity, ImageView imageView) {
        this.activity = baseActivity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        this.activity.showToast("取消加载图片");
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        ((BaseActivity) activity).bitmap = bitmap;
        // The attacher is created only after the bitmap is set. The activity must implement both
        // OnLongClickListener and OnViewTapListener, or these casts throw.
        PhotoViewAttacher attacher = new PhotoViewAttacher(this.imageView);
        attacher.setOnLongClickListener((View.OnLongClickListener) this.activity);
        attacher.setOnViewTapListener((PhotoViewAttacher.OnViewTapListener) this.activity);
    }

    @Override
    public void onLoadingFailed(String imageUri,
                                View view, FailReason failReason) {
        this.activity.showToast("图片加载失败");
        if (failReason.getCause() != null) {
            // The cause can be null, so it is checked before printing.
            failReason.getCause().printStackTrace();
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Clears the previous picture so it does not stay visible while the new one loads.
        this.imageView.setImageBitmap(null);
    }
}
