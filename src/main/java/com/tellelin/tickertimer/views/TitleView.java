/*
 * Shows a row of four labels above a MonthView: previous arrow, year-month title, next arrow and
 * today button. Clicks are passed to the MonthView given through setOnDateSelected, which pages
 * and then calls onDateChanged here, so the title changes only after the month view has moved.
 * onSizeChanged rescales all four labels from the month view's width.
 */
package com.tellelin.tickertimer.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelin.tickertimer.listener.DateSelectedListener;
import com.tellelin.tickertimer.model.DateStrings;

import java.util.Calendar;

/**
 * The title above a MonthView: arrows to page, the shown year and month, and a today button.
 */
public class TitleView extends LinearLayout implements DatePickerListener, SizeChangedListener {

    private final TextView previousButton;
    private final TextView monthTitleView;
    private final TextView nextButton;
    private final TextView todayButton;
    private int year;
    private int month;

    /**
     * Set by setOnDateSelected; the three click handlers dereference it, so it must be set before
     * any of them is clicked.
     */
    MonthView monthView;
    DateSelectedListener dateListener;

    public TitleView(Context context) {
        super(context);
        // Background only; the labels stay white on it.
        setColor(0xffe95344);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Starts on the current month, as a new MonthView does; Calendar.MONTH is 0-based.
        month = today.get(Calendar.MONTH) + 1;

        previousButton = newLabel(context, "<", Gravity.CENTER);
        previousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.showPreviousMonth();
            }
        });
        monthTitleView = newLabel(context, null, Gravity.CENTER);
        nextButton = newLabel(context, ">", Gravity.CENTER);
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.showNextMonth();
            }
        });
        todayButton = newLabel(context, DateStrings.getInstance(context).getTodayLabel(), Gravity.END | Gravity.CENTER_VERTICAL);
        todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.goToToday();
            }
        });
        // Zero widths with weights 1, 3, 1 and 2 split the row into sevenths: 700 px gives 100,
        // 300, 100 and 200.
        addView(previousButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(monthTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(todayButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
        showTitle();
    }

    private static TextView newLabel(Context context, String text, int gravity) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(gravity);
        label.setTextColor(Color.WHITE);
        return label;
    }

    private void showTitle() {
        // The month is not zero-padded, so the title is the year, a hyphen and a one- or two-digit
        // month.
        monthTitleView.setText(year + "-" + month);
    }

    /**
     * Also supplies the month view the arrows and the today button page.
     */
    public void setOnDateSelected(DateSelectedListener dateSelectedListener, MonthView monthView) {
        this.dateListener = dateSelectedListener;
        this.monthView = monthView;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Year-only and month-only changes are left to the interface's empty defaults; MonthView
     * always follows them with this call.
     */
    @Override
    public void onDateChanged(int year, int month) {
        this.year = year;
        this.month = month;
        showTitle();
    }

    /**
     * Sizes scale with the month view's width: padding 1/50 of it, text 1/25.
     */
    @Override
    public void onSizeChanged(int size) {
        // A width of 1000 gives padding of 20 and text of 40; the unit is PX, so no density
        // scaling applies.
        int padding = (int) (size / 50.0f);
        float textSize = size / 25.0f;
        for (TextView label : new TextView[]{previousButton, monthTitleView, nextButton, todayButton}) {
            label.setPadding(padding, padding, padding, padding);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
