// Stand-in for PhotoView's IPhotoView: the tap and long-press listeners of a zoomable image.
package uk.co.senab.photoview;

import android.view.View;

public interface IPhotoView {
    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    void setOnLongClickListener(View.OnLongClickListener listener);
}
