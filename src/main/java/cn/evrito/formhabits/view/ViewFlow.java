/*
 * The adapter views for currentPosition − 1 through currentPosition + 1 are kept in children and
 * laid out side by side, each one view-width wide, so scrollX decides which of them is visible.
 * Dragging moves scrollX directly. On release, snapToPosition starts a Scroller, and computeScroll
 * plays it. When the animation ends, computeScroll commits nextPosition and fillChildren rebuilds
 * the window around the new item. The auto-flow task reposts itself on the handler. It is removed
 * on detach and posted again on attach while autoFlow is set.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * A horizontal, swipeable flow of adapter views that shows one item at a time (a banner). It keeps
 * the current item and one neighbour on each side as children, snaps to the nearest item after a
 * swipe and, once startAutoFlow is called, moves on to the next item every time span. The side
 * buffer is the number of real items behind a looping adapter; the flow indicator shows the
 * current item modulo that number.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /**
     * Speed in pixels per second (the tracker is computed over 1000 ms). A release faster than
     * this moves one item, however short the drag was.
     */
    private static final int SNAP_VELOCITY = 600;

    private Adapter adapter;
    private int currentPosition;
    /**
     * Adapter position of children.get(0). It is currentPosition − 1, or 0 at the first item.
     */
    private int firstPosition;
    /**
     * Only stored here and read back through getmSideBuffer.
     */
    private int sideBuffer = 1;
    private long timeSpan = 3000;
    private boolean autoFlow;
    private CircleFlowIndicator indicator;

    private final Scroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private float lastMotionX;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * -1 means no snap is pending. Otherwise it holds the item that computeScroll makes current
     * once the Scroller finishes.
     */
    private int nextPosition = -1;
    private final ArrayList<View> children = new ArrayList<View>();

    private final Handler handler = new Handler();
    private final Runnable autoFlowTask = new Runnable() {
        @Override
        public void run() {
            // Auto flow does not advance during a drag or past the last item. The task still
            // reposts itself, so it resumes once a later item exists.
            if (autoFlow && !dragging && adapter != null && currentPosition + 1 < adapter.getCount()) {
                snapToPosition(currentPosition + 1);
            }
            handler.postDelayed(this, timeSpan);
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        removeAllViewsInLayout();
        children.clear();
        // A new adapter always starts at its first item.
        currentPosition = 0;
        fillChildren();
    }

    @Override
    public View getSelectedView() {
        int index = currentPosition - firstPosition;
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    @Override
    public void setSelection(int position) {
        // Stopping the Scroller lets layoutChildren apply the new scroll position, since it only
        // scrolls when no animation runs. Clearing nextPosition keeps computeScroll from
        // committing an older snap.
        scroller.forceFinished(true);
        nextPosition = -1;
        currentPosition = position;
        fillChildren();
    }

    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    int getmSideBuffer() {
        return sideBuffer;
    }

    int getCurrentPosition() {
        return currentPosition;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // The indicator is handed this flow in turn.
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void startAutoFlow() {
        autoFlow = true;
        // Removing first keeps at most one task pending and restarts the delay. For example, after
        // a swipe the next automatic step comes a full timeSpan later.
        handler.removeCallbacks(autoFlowTask);
        handler.postDelayed(autoFlowTask, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // autoFlow stays set, so onAttachedToWindow starts the task again.
        handler.removeCallbacks(autoFlowTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            startAutoFlow();
        }
    }

    /**
     * Rebuilds the children for the current item and its neighbours, reusing the old views as
     * convert views, and scrolls to the current item.
     */
    private void fillChildren() {
        ArrayList<View> old = new ArrayList<View>(children);
        removeAllViewsInLayout();
        children.clear();
        if (adapter == null || adapter.getCount() == 0) {
            requestLayout();
            return;
        }
        int count = adapter.getCount();
        // Out-of-range positions are clamped. Example: with 5 items, setSelection(9) shows item 4,
        // firstPosition becomes 3 and only two children are built.
        currentPosition = Math.max(0, Math.min(count - 1, currentPosition));
        firstPosition = Math.max(0, currentPosition - 1);
        int last = (int) Math.min((long) count - 1, (long) currentPosition + 1);
        for (int p = firstPosition; p <= last; p++) {
            // Old children are handed back in order as convert views for the new window.
            View convert = old.isEmpty() ? null : old.remove(0);
            View child = adapter.getView(p, convert, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
            children.add(child);
        }
        // When the flow already has a size, children are measured and placed right away, so the
        // scroll lands on the new item before the next frame. Before the first layout, onMeasure
        // and onLayout do this instead.
        if (getWidth() > 0) {
            measureChildren();
            layoutChildren();
        }
        requestLayout();
        invalidate();
        if (indicator != null) {
            indicator.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren();
    }

    private void measureChildren() {
        // Every child is measured at exactly the flow's own size.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (View child : children) {
            child.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        for (int i = 0; i < children.size(); i++) {
            View child = children.get(i);
            // Child i sits at i × width. Example: width 400 with firstPosition 2 and
            // currentPosition 3 scrolls to 400.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // Layout passes during a running snap leave the scroll to the Scroller so the animation
        // does not jump.
        if (scroller.isFinished()) {
            scrollTo((currentPosition - firstPosition) * width, 0);
        }
    }

    private void snapToPosition(int position) {
        int width = getWidth();
        // Before the flow has a width there is nothing to animate, so the position is set
        // directly.
        if (width == 0) {
            setSelection(position);
            return;
        }
        nextPosition = position;
        int dx = (position - firstPosition) * width - getScrollX();
        // The duration in ms equals the distance in pixels, with a floor of 250. Example: dx 400
        // takes 400 ms, and dx 100 takes 250 ms.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.max(250, Math.abs(dx)));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextPosition != -1) {
            // fillChildren rebuilds the window and scrolls it so the same item stays on screen,
            // now as the new current item.
            currentPosition = nextPosition;
            nextPosition = -1;
            fillChildren();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastMotionX = ev.getX();
                downY = ev.getY();
                // A touch landing while a snap is still animating counts as a drag at once, so the
                // finger catches the moving content.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A drag needs more than the touch slop sideways and more sideways than vertical
                // movement, leaving vertical gestures to the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        if (dragging && getParent() != null) {
            // Stops parent views, such as a vertical scroller, from taking over the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no items, touches are not consumed.
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                nextPosition = -1;
                lastMotionX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, which scrolls towards the next item.
                int delta = (int) (lastMotionX - ev.getX());
                lastMotionX = ev.getX();
                // Dragging cannot go past the first or last child of the current window.
                int max = (children.size() - 1) * getWidth();
                scrollTo(Math.max(0, Math.min(max, getScrollX() + delta)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                int width = Math.max(1, getWidth());
                // Rounds to the nearest child. Example: width 400, scrollX 650 and firstPosition 2
                // give 2 + 850 / 400 = 4.
                int target = firstPosition + (getScrollX() + width / 2) / width;
                // A positive velocity means the finger moved right, so a fast fling goes back one
                // item and overrides the rounding.
                if (velocity > SNAP_VELOCITY && currentPosition > 0) {
                    target = currentPosition - 1;
                } else if (velocity < -SNAP_VELOCITY && currentPosition + 1 < adapter.getCount()) {
                    target = currentPosition + 1;
                }
                snapToPosition(target);
                // Restarting the timer keeps an automatic step from following a swipe too soon.
                if (autoFlow) {
                    startAutoFlow();
                }
                return true;
            default:
                return true;
        }
    }
}
