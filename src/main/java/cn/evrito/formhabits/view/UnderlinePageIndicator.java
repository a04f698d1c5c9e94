package cn.evrito.formhabits.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.evrito.formhabits.R;

/**
 * Draws an underline below the title of the current page. The view is split into one equal slot
 * per page; the line is as wide as the page's title text (or the whole slot when no titles are
 * set) and follows the pager while it scrolls. Page events are passed on to the listener given to
 * setOnPageChangeListener.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener,
        ViewTreeObserver.OnScrollChangedListener {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private String[] titles;

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getResources().getColor(R.color.new_font_color_3));
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        viewPager = pager;
        pager.setOnPageChangeListener(this);
        // The pager's own listener may be replaced by the caller later, so the line also follows
        // the pager's scroll position directly.
        pager.getViewTreeObserver().addOnScrollChangedListener(this);
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        invalidate();
    }

    /**
     * The text size is the one the titles are shown with, so the line matches each title's width.
     */
    public void setTitles(String[] titles, float textSize) {
        this.titles = titles;
        textPaint.setTextSize(textSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        int pageWidth = viewPager.getWidth() + viewPager.getPageMargin();
        if (count == 0 || pageWidth <= 0) {
            return;
        }
        float position = viewPager.getScrollX() / (float) pageWidth;
        position = Math.max(0, Math.min(count - 1, position));
        int page = (int) position;
        float offset = position - page;
        int next = Math.min(page + 1, count - 1);

        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float width = lineWidth(page, slot) + (lineWidth(next, slot) - lineWidth(page, slot)) * offset;
        float center = getPaddingLeft() + slot * (position + 0.5f);
        canvas.drawRect(center - width / 2, getPaddingTop(), center + width / 2,
                getHeight() - getPaddingBottom(), linePaint);
    }

    private float lineWidth(int page, float slot) {
        if (titles == null || page >= titles.length || titles[page] == null) {
            return slot;
        }
        return Math.min(slot, textPaint.measureText(titles[page]));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            viewPager.getViewTreeObserver().removeOnScrollChangedListener(this);
            viewPager.getViewTreeObserver().addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewPager != null) {
            viewPager.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
