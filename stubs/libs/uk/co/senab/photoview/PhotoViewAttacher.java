// Stand-in for PhotoView's PhotoViewAttacher: fits the image in the ImageView, pinch-zooms (1x-3x) and
// drags it through the image matrix, and reports taps and long presses.
package uk.co.senab.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements IPhotoView, View.OnTouchListener {
    private final ImageView imageView;
    private final Matrix zoom = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private OnViewTapListener tapListener;
    private View.OnLongClickListener longClickListener;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView iv) {
        imageView = iv;
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        iv.setOnTouchListener(this);
        iv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) { apply(); }
        });
        // This has no double-tap zoom and no fling, unlike the library. A drag only pans the image
        // when it is zoomed in, and the pan is not kept within the view's bounds as the library
        // keeps it.
        gestures = new GestureDetector(iv.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(imageView, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) longClickListener.onLongClick(imageView);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
        scaling = new ScaleGestureDetector(iv.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = Math.max(1f, Math.min(3f, scale * detector.getScaleFactor())) / scale;
                scale *= f;
                zoom.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                if (scale == 1f) zoom.reset();
                apply();
                return true;
            }
        });
        apply();
    }

    private void apply() {
        Drawable dr = imageView.getDrawable();
        Matrix m = new Matrix();
        if (dr != null) {
            m.setRectToRect(new RectF(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        m.postConcat(zoom);
        imageView.setImageMatrix(m);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaling.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    public void setOnViewTapListener(OnViewTapListener listener) { tapListener = listener; }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) { longClickListener = listener; }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
