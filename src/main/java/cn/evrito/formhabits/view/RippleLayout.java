/*
 * Shows an expanding filled circle from the touch point, clipped to the clickable, enabled child
 * under the finger, or spread over the whole layout when no such child is hit. The layout then
 * delivers that view's click itself. dispatchTouchEvent picks the target on down and calls
 * startRipple, which sets the centre, the maximum radius and the speed. dispatchDraw grows the
 * radius on each frame and asks for another frame every frameDelay ms. The rippling and
 * waitingForUp flags link the touch path to the draw path.
 */
package cn.evrito.formhabits.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class RippleLayout extends RelativeLayout {

    private int radius = 0;

    private float centerX;
    private float centerY;

    private Paint ripplePaint;
    private int touchWidth;
    private int touchHeight;

    private int maxRadius;
    private int rippleSpeed;

    /**
     * Receives this layout's screen position. dispatchDraw subtracts it from the touched view's
     * screen position to get layout-relative clip bounds.
     */
    private int[] screenLocation = new int[2];

    private boolean rippling = false;
    private boolean waitingForUp = false;

    /**
     * Milliseconds between ripple frames, passed to each postInvalidateDelayed call.
     */
    private int frameDelay = 50;

    private boolean touchOnSelf = false;

    private View touchedView;

    public RippleLayout(Context context) {
        super(context);
        initPaint();
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RippleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A ViewGroup skips its own drawing by default. Clearing that flag lets the ripple frames
        // be drawn.
        setWillNotDraw(false);
        ripplePaint.setColor(Color.BLACK);
    }

    @SuppressWarnings("unused")
    public void setRippleColor(int rippleColor) {
        ripplePaint.setColor(rippleColor);
    }

    @Override
    protected void onLayout (boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // cache this layout's position on screen
        getLocationOnScreen(screenLocation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // find the view which has been click
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        // super.dispatchTouchEvent is never called, so children receive no touch events. On up,
        // the target gets its click only through performClick.
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View touchedView = findTouchedView(this, rawX, rawY);
                if (touchedView != null && touchedView.isClickable() && touchedView.isEnabled()) {
                    this.touchedView = touchedView;
                    touchOnSelf = false;
                    startRipple(ev, touchedView, false);
                    postInvalidateDelayed(frameDelay);
                } else {
                    this.touchedView = this;
                    touchOnSelf = true;
                    // Making the layout clickable lets the performClick on up reach it as the
                    // target. Up and cancel set it back to false.
                    this.setClickable(true);
                    startRipple(ev, touchedView, true);
                    postInvalidateDelayed(frameDelay);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Clearing this lets dispatchDraw end the ripple once the radius passes maxRadius.
                waitingForUp = false;
                this.setClickable(false);
                postInvalidateDelayed(frameDelay);
                this.touchedView.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                waitingForUp = false;
                this.setClickable(false);
                postInvalidateDelayed(frameDelay);
                break;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (rippling) {

            // The circle grows slowly at first and then at four times the speed. For a 300×400 px
            // target, maxRadius is 500 and rippleSpeed is 25. The radius goes 25, 50 … 250, 275,
            // then 375, 475, 575, so it passes 500 after 14 frames.
            if (radius > (maxRadius / 2)) {
                radius += (rippleSpeed * 4);
            } else {
                radius += rippleSpeed;
            }

            // The position is read again on every frame rather than relying only on the value
            // cached in onLayout.
            getLocationOnScreen(screenLocation);

            // bounds of the touched view relative to this layout
            int[] location = new int[2];
            touchedView.getLocationOnScreen(location);
            int left = location[0] - screenLocation[0];
            int top = location[1] - screenLocation[1];
            int right = left + touchedView.getMeasuredWidth();
            int bottom = top + touchedView.getMeasuredHeight();

            canvas.save();
            // A ripple on the layout itself is drawn unclipped over the whole layout.
            if (!touchOnSelf) {
                canvas.clipRect(left, top, right, bottom);
            }
            canvas.drawCircle(centerX, centerY, radius, ripplePaint);
            canvas.restore();

            // While the finger is down and the radius is past maxRadius, no frame is posted. The
            // next invalidation, from up or cancel, grows the radius once more and then ends the
            // ripple.
            if (radius <= maxRadius) {
                if (touchOnSelf) {
                    postInvalidateDelayed(frameDelay);
                } else {
                    postInvalidateDelayed(frameDelay, left, top, right, bottom);
                }
            } else if (!waitingForUp) {
                // One last frame is posted after rippling ends, so a draw without the circle
                // replaces the final frame.
                rippling = false;
                if (touchOnSelf) {
                    postInvalidateDelayed(frameDelay);
                } else {
                    postInvalidateDelayed(frameDelay, left, top, right, bottom);
                }
            }
        }
    }

    private void startRipple(MotionEvent ev, View touchedView, boolean touchOnSelf) {
        // getX and getY are relative to this layout, which is the same space used for the clip
        // rectangle in dispatchDraw.
        centerX = ev.getX();
        centerY = ev.getY();
        if (touchOnSelf) {
            touchWidth = getMeasuredWidth();
            touchHeight = getMeasuredHeight();
        } else {
            touchWidth = touchedView.getMeasuredWidth();
            touchHeight = touchedView.getMeasuredHeight();
        }
        // maxRadius is the diagonal of the target, so the circle covers the target from any touch
        // point inside it. For example, 300×400 gives 500.
        maxRadius = (int) Math.sqrt(touchWidth * touchWidth + touchHeight * touchHeight);
        radius = 0;
        rippling = true;
        waitingForUp = true;
        // speed of the animation
        rippleSpeed = maxRadius / 20;

    }

    /**
     * Returns the first entry in getTouchables order that passes isTouchInView and is not this
     * layout itself, or null if none does.
     */
    private View findTouchedView(View view, int rawX, int rawY) {

        View touchedView = null;

        for (View child : view.getTouchables()) {
            if (isTouchInView(child, rawX, rawY)) {
                if (child != this) {
                    touchedView = child;
                    break;
                }
            }
        }

        return touchedView;
    }

    private boolean isTouchInView(View child, int rawX, int rawY) {

        int[] location = new int[2];
        child.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + child.getMeasuredWidth();
        int bottom = top + child.getMeasuredHeight();
        // Edges are inclusive, and a view that is not clickable never matches.
        return child.isClickable() && rawY >= top && rawY <= bottom && rawX >= left && rawX <= right;
    }
}
