/*
 * Draws one calendar month as a grid and pages between months. The shown year and month are the
 * only paging state, and showNextMonth, showPreviousMonth and goToToday all change it through
 * showMonth, which relayouts, redraws and tells the page listener. onMeasure and onDraw both take
 * the cell size from the width and the row count from the shown month, so a page change can change
 * the view's height. Subclasses pick the days drawn with a filled circle by overriding isMarked.
 */
package com.tellelin.tickertimer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.tellelin.tickertimer.model.DateStrings;

import java.util.Calendar;

/**
 * One month as a grid: a row of week names, then a row per week, Sunday first. Starts on the
 * current month; pages by month and tells the page listener, and tells the size listener its width.
 */
public class MonthView extends View {

    private int year;
    /**
     * 1-based: 1 is January.
     */
    private int month;
    /**
     * Fill for marked days and outline for today; setColorMain redraws with the new value.
     */
    private int colorMain = 0xffe95344;
    private final String[] weekNames;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DatePickerListener pageListener;
    private SizeChangedListener sizeListener;

    public MonthView(Context context) {
        super(context);
        // Read once here; onDraw indexes entries 0 to 6, so the array must hold seven names.
        weekNames = DateStrings.getInstance(context).getWeekNames();
        paint.setTextAlign(Paint.Align.CENTER);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
    }

    public void setColorMain(int colorMain) {
        this.colorMain = colorMain;
        invalidate();
    }

    public void setOnPageChangeListener(DatePickerListener listener) {
        this.pageListener = listener;
    }

    public void setOnSizeChangedListener(SizeChangedListener listener) {
        this.sizeListener = listener;
    }

    public void showNextMonth() {
        if (month == 12) {
            showMonth(year + 1, 1);
        } else {
            showMonth(year, month + 1);
        }
    }

    public void showPreviousMonth() {
        if (month == 1) {
            showMonth(year - 1, 12);
        } else {
            showMonth(year, month - 1);
        }
    }

    public void goToToday() {
        Calendar today = Calendar.getInstance();
        showMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows the given month; the listener hears of it only when the page really changes.
     */
    private void showMonth(int newYear, int newMonth) {
        // On the same page there is no relayout and no listener call, so goToToday while the
        // current month is shown does nothing.
        if (newYear == year && newMonth == month) {
            return;
        }
        boolean yearChanged = newYear != year;
        year = newYear;
        month = newMonth;
        // The row count, and so the measured height, depends on the month, hence a new layout as
        // well as a redraw.
        requestLayout();
        invalidate();
        if (pageListener != null) {
            // The order is year (only if it changed), then month, then both together; TitleView
            // reacts only to onDateChanged.
            if (yearChanged) {
                pageListener.onYearChanged(year);
            }
            pageListener.onMonthChanged(month);
            pageListener.onDateChanged(year, month);
        }
    }

    /**
     * Whether the day of the shown month is drawn as marked. None here.
     */
    protected boolean isMarked(int day) {
        return false;
    }

    private Calendar firstOfMonth() {
        Calendar first = Calendar.getInstance();
        // Clearing drops the current time of day so only year, month and day 1 set the date; month
        // - 1 turns it back into Calendar's 0-based month.
        first.clear();
        first.set(year, month - 1, 1);
        return first;
    }

    private int weekRows() {
        Calendar first = firstOfMonth();
        // Leading blank cells (DAY_OF_WEEK is 1 for Sunday, giving 0) plus the days: a 31-day
        // month starting on Wednesday gives 3 + 31 = 34 cells, and (34 + 6) / 7 = 5 rows.
        int cells = first.get(Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (cells + 6) / 7;
    }

    /**
     * The width is what the parent offers; a cell is a seventh of it, square, below a header row
     * 0.6 cells high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the offered size whatever the spec mode; width 700 gives cells of 100, a header of
        // 60 and, for 5 rows, a height of 560.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float cell = width / 7f;
        setMeasuredDimension(width, (int) (cell * 0.6f + cell * weekRows()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes are reported, since the height changes with each page's row count.
        if (sizeListener != null && w != oldw) {
            sizeListener.onSizeChanged(w);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        float headerHeight = cell * 0.6f;
        paint.setTextSize(cell * 0.3f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            // Subtracting half of ascent + descent (ascent is negative) centres the text
            // vertically in the header row.
            canvas.drawText(weekNames[i], cell * i + cell / 2, headerHeight / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }

        Calendar first = firstOfMonth();
        int firstColumn = first.get(Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        // -1 when another month is shown, so no day matches it.
        int today = (now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month) ? now.get(Calendar.DAY_OF_MONTH) : -1;
        paint.setTextSize(cell * 0.35f);
        for (int day = 1; day <= days; day++) {
            // Cells count from the grid's top left: first column 3 and day 10 give index 12, which
            // is column 5 of row 1.
            int index = firstColumn + day - 1;
            float cx = cell * (index % 7) + cell / 2;
            float cy = headerHeight + cell * (index / 7) + cell / 2;
            // A marked day wins over today: it gets a filled circle with white text, while today
            // gets only an outline.
            if (isMarked(day)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorMain);
                canvas.drawCircle(cx, cy, cell * 0.38f, paint);
                paint.setColor(Color.WHITE);
            } else if (day == today) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(colorMain);
                canvas.drawCircle(cx, cy, cell * 0.38f, paint);
                // Restores FILL so the day number below is not drawn as an outline.
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setColor(Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(day), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
