/*
 * Receives single-finger gestures for a GestureImageView and reads and writes the view's matrix
 * and pivot fields directly.
 */
package cn.evrito.formhabits.imageselector.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final GestureImageView imageView;

    GestureListener(GestureImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Consumes scrolls without moving the image.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Applies a scale to the shared matrix about the view's pivot and sets that matrix back on
        // the view.
        imageView.matrix.postScale(1.0F, 1.0F, imageView.pivotX, imageView.pivotY);
        imageView.setImageMatrix(imageView.matrix);
        return true;
    }
}
