/*
 * A ProgressBar subclass that redraws on each setProgress and paints the percentage text over the
 * spinner in onDraw.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning progress bar that also writes the progress in percent of the maximum at its centre
 * once some progress has been reported.
 */
public class MyProgress extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, converted to pixels with the screen's scaled density.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Asks for a redraw so the percentage text follows the new value.
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getProgress() > 0 && getMax() > 0) {
            // Integer arithmetic truncates the result: progress 37 of max 120 gives 3700 / 120 =
            // 30, shown as "30%".
            String text = getProgress() * 100 / getMax() + "%";
            // Ascent is negative, so subtracting half of (ascent + descent) moves the baseline to
            // where the glyphs sit centred vertically.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, textPaint);
        }
    }
}
