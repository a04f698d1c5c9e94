/*
 * Draws an image with all four corners rounded, by rendering the whole view into an offscreen
 * bitmap and then cutting away each corner. Each corner is the area between the corner square and
 * a quarter-ellipse of radii cornerRadiusX and cornerRadiusY. Each corner is drawn with an opaque
 * paint in DST_OUT mode, so those pixels become transparent. The finished bitmap is then copied
 * onto the real canvas.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.evrito.formhabits.RoundAngleStyleable;

public class RoundAngleImageView extends ImageView {

    private Paint cornerPaint;
    private Paint bitmapPaint;

    /**
     * The default is 9. When attributes are given, this default is used as raw pixels for any
     * attribute that is absent. Only the no-attributes path scales it by density.
     */
    private int cornerRadiusX = 9;
    private int cornerRadiusY = 9;

    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, RoundAngleStyleable.RoundAngleImageView);
            // Indices 0 and 1 refer to entries in the RoundAngleStyleable.RoundAngleImageView
            // array: the X radius first, then the Y radius.
            cornerRadiusX = a.getDimensionPixelSize(0, cornerRadiusX);
            cornerRadiusY = a.getDimensionPixelSize(1, cornerRadiusY);
            a.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            // This is a compound assignment to an int, so the product is truncated. At density
            // 2.75, 9 becomes 24.
            cornerRadiusX *= density;
            cornerRadiusY *= density;
        }

        cornerPaint = new Paint();
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever the source is opaque. The white corner
        // shapes therefore erase the image instead of painting over it.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // The bitmap is copied with a plain paint, so the transparent corners blend normally onto
        // the parent.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero width or height, so nothing at all is drawn until the
        // view has a size.
        if (getHeight() > 0 && getWidth() > 0) {
            // A new ARGB_8888 bitmap is made and recycled on every draw. The alpha channel is
            // needed to hold the cut-out corners.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(bitmap);
            // Drawing the normal view content into the cache first gives the DST_OUT corners
            // something to erase.
            super.draw(cacheCanvas);
            drawTopLeftCorner(cacheCanvas);
            drawTopRightCorner(cacheCanvas);
            drawBottomLeftCorner(cacheCanvas);
            drawBottomRightCorner(cacheCanvas);
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            bitmap.recycle();
        }
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        // Sweeping -90° from the top (-90°) runs anticlockwise to the left edge. The arc closes
        // the area between the corner point and the curve.
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        // The arc starts at the bottom (90°) and sweeps 90° to the left edge, ending near the
        // moveTo point.
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2 + 0, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        // The arc starts at the right edge (0°) and sweeps 90° to the bottom.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        // The arc starts at the top (-90°) and sweeps 90° clockwise to the right edge.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2 + 0), -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
