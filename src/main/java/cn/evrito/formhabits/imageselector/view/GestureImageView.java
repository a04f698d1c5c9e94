/*
 * Sends every touch to a scale detector and then a gesture detector, each given a listener that
 * holds this view. The matrix and the pivot fields are package-visible, so those listeners can
 * read and change them. The pivot moves to the view's centre on each size change; for example, a
 * 1080 by 600 view gets the pivot (540, 300).
 */
package cn.evrito.formhabits.imageselector.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView drawn through its matrix, which pinch gestures scale around the view's centre.
 */
public class GestureImageView extends ImageView {
    final Matrix matrix = new Matrix();
    float pivotX;
    float pivotY;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the matrix scale type, the drawable is drawn through the image matrix instead of
        // being fitted by the view.
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pivotX = w / 2f;
        pivotY = h / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so later move and up events keep reaching both
        // detectors.
        return true;
    }
}
