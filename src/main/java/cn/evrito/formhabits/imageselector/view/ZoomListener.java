/*
 * Turns pinch gestures into scaling of a GestureImageView's matrix around the view's pivot fields.
 */
package cn.evrito.formhabits.imageselector.view;

import android.view.ScaleGestureDetector;

class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final GestureImageView imageView;

    ZoomListener(GestureImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is relative to the previous scale event, so successive calls multiply: 1.1
        // followed by 1.1 gives about 1.21 overall.
        float scaleFactor = detector.getScaleFactor();
        imageView.matrix.postScale(scaleFactor, scaleFactor, imageView.pivotX, imageView.pivotY);
        imageView.setImageMatrix(imageView.matrix);
        // Returning true makes the detector measure the next factor from this event.
        return true;
    }
}
