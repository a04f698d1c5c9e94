/*
 * Draws a stroked rectangle 5 dp inside this container's edges, over its children, coloured from
 * JazzyViewPager.outlineColor and faded by outlineAlpha. start() records startTime and posts
 * animationTask on the view's queue, and stop() clears the running flag. Both the interpolator and
 * the task are built with this container.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.util.CommonUtils;

/**
 * A FrameLayout that paints an animatable outline rectangle
 * inside its own edges.
 */

public class OutlineContainer extends FrameLayout implements Animatable {

    /**
     * Guards start() so that a second call while running posts no second task. stop() clears only
     * this flag and does not remove a posted task.
     */
    private boolean running = false;

    /**
     * A value from 0 to 1, scaled to a 0–255 paint alpha when drawn: 0.5 gives (int) 127.5 = 127.
     */
    float outlineAlpha = 1.0f;

    final Interpolator interpolator = new OutlineInterpolator(this);
    /**
     * Set from the AnimationUtils clock in start(), just before animationTask is posted.
     */
    long startTime;
    final Runnable animationTask = new OutlineAnimationTask(this);
    private Paint paint;

    public OutlineContainer(Context context) {
        super(context);
        initPaint();
    }

    public OutlineContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public OutlineContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }


    /**
     * Every constructor calls this, so the paint is never null in dispatchDraw. The stroke is 2 dp
     * wide and the padding is 10 dp on each side.
     */
    private void initPaint() {
        // set up the paint for the outline
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(CommonUtils.dpToPx(getResources(), 2));
        paint.setColor(getResources().getColor(R.color.habit_main_bg_gray));
        paint.setStyle(Paint.Style.STROKE);
        // just give the outline containers some padding...
        int padding = CommonUtils.dpToPx(getResources(), 10);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the outline lies on top of them.
        super.dispatchDraw(canvas);
        // just draw a rect that surrounds this container
        int inset = CommonUtils.dpToPx(getResources(), 5);
        // The colour is read from a static field on each draw, so changing it affects every
        // container on its next redraw.
        if (paint.getColor() != JazzyViewPager.outlineColor) {
            paint.setColor(JazzyViewPager.outlineColor);
        }
        paint.setAlpha((int) (outlineAlpha * 255));
        // The stroke is centred on the rectangle, so with a 5 dp inset and a 2 dp stroke the line
        // covers 4–6 dp from each edge. That is inside the 10 dp padding.
        canvas.drawRect(new Rect(inset, inset, getMeasuredWidth() - inset, getMeasuredHeight() - inset), paint);
    }

    /**
     * Nothing is invalidated here, so the new alpha shows only on the next draw.
     */
    public void setOutlineAlpha(float alpha) {
        this.outlineAlpha = alpha;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = AnimationUtils.currentAnimationTimeMillis();
            post(animationTask); // Kick off the loop
        }

    }

    @Override
    public void stop() {
        if (running) {
            running = false;
        }
    }

}
