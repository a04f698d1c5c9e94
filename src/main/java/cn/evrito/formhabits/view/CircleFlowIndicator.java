/*
 * Draws one dot for each side-buffer item of the attached ViewFlow and fills the dot for the
 * flow's current position modulo that count. setViewFlow asks for a new measure and a redraw,
 * because the width depends on the count. Dots have a radius of 3dp and are one diameter apart, so
 * their centres are four radii apart.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of small circles under a ViewFlow, one per real item (the flow's side buffer); the circle
 * of the current item is filled.
 */
public class CircleFlowIndicator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewFlow viewFlow;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        activePaint.setColor(Color.WHITE);
        // An alpha of 0x66 makes the inactive dots about 40 percent opaque white.
        inactivePaint.setColor(0x66FFFFFF);
    }

    void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        requestLayout();
        invalidate();
    }

    private int circleCount() {
        // A negative side buffer counts as no dots, so measuring and drawing never use a negative
        // count.
        return viewFlow == null ? 0 : Math.max(0, viewFlow.getmSideBuffer());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = circleCount();
        // The width is count diameters plus count-1 gaps of one diameter, plus padding, plus 1 to
        // cover truncation. For example, 3 dots at density 2 (radius 6) give 36 + 24 + 1 = 61 px
        // before padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius + Math.max(0, count - 1) * radius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = circleCount();
        if (count == 0) {
            return;
        }
        // The modulo maps the flow's position onto a dot; for example, position 7 with 5 dots
        // fills the third dot.
        int current = viewFlow.getCurrentPosition() % count;
        float step = 4 * radius;
        // Centres the row: half the leftover width plus one radius gives the first dot's centre.
        float start = (getWidth() - (count * 2 * radius + (count - 1) * 2 * radius)) / 2 + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, cy, radius, i == current ? activePaint : inactivePaint);
        }
    }
}
