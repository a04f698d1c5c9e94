/*
 * Header for the calendar. It shows the year and month numbers that the month view reports through
 * listener callbacks, and it offers a localized "today" label whose click jumps the month view to
 * today. It also rescales its padding and text sizes when the month view reports its size.
 */
package com.tellelin.tickertimer.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelin.tickertimer.listener.DateSelectedListener;
import com.tellelin.tickertimer.model.DateStrings;

/**
 * A view, showing the month name, year and the arrows for switching months incorporating
 */
public class JianmaiTitleView extends LinearLayout implements DatePickerListener, SizeChangedListener {

    private TextView yearView;
    private TextView monthNameView;
    private TextView todayButton;
    private String[] weekNames;

    /**
     * Set only by setOnDateSelected, which must come before the today label is clicked, since the
     * click handler calls this view.
     */
    JianmaiMonthView monthView;
    DateSelectedListener dateListener;

    public JianmaiTitleView(Context context) {
        super(context);
        // Default background color until setColor replaces it.
        setColor(0xffe95344);
        setOrientation(HORIZONTAL);
        weekNames = DateStrings.getInstance(context).getWeekNames();
        LayoutParams vlp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

        yearView = new TextView(context);
        yearView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        yearView.setTextColor(Color.WHITE);
        monthNameView = new TextView(context);
        monthNameView.setGravity(Gravity.CENTER);
        monthNameView.setTextColor(Color.WHITE);
        todayButton = new TextView(context);
        todayButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // The label text comes from the locale-chosen DateStrings, so it follows the device
        // country at first use.
        String totayLabel = DateStrings.getInstance(context).getTodayLabel();
        todayButton.setText(totayLabel);
        todayButton.setTextColor(Color.WHITE);
        todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                monthView.goToToday();
            }
        });
    }

    public void setOnDateSelected(DateSelectedListener dateSelectedListener, JianmaiMonthView monthView) {
        this.dateListener = dateSelectedListener;
        this.monthView = monthView;
    }

    public void setColor(int colorHeaderText) {
        setBackgroundColor(colorHeaderText);
    }

    /**
     * The year and month reach the title through onYearChanged and onMonthChanged.
     */
    @Override
    public void onDateChanged(int selectedYear, int selectedMonth) {
        // Year
    }

    /**
     * selectedMonth is 1-based and shown as its number, 1 to 12.
     */
    @Override
    public void onMonthChanged(int selectedMonth) {
        // Month
        monthNameView.setText(String.valueOf(selectedMonth));
    }

    /**
     * The year is shown in the year view.
     */
    @Override
    public void onYearChanged(int selectedYear) {
        // Year
        yearView.setText(String.valueOf(selectedYear));
    }

    /**
     * All sizes scale from size and are truncated to int. For size 500, padding is 10, year and
     * today text is 20, and month text is 27, since 500 / 18 is about 27.8.
     */
    @Override
    public void onSizeChanged(int size) {
        // Size
        int horizontalPadding = (int) (size * 1.0f / 50.0f);
        int year_textSize = (int) (size * 1.0f / 25.0f);
        // Year and today text sit at the outer edges, so each gets padding on its outer side plus
        // top and bottom. The month number gets only top and bottom padding.
        yearView.setPadding(horizontalPadding, horizontalPadding, 0, horizontalPadding);
        yearView.getPaint().setTextSize(year_textSize);
        int m_textSize = (int) (size * 1.0f / 18.0f);
        monthNameView.setPadding(0, horizontalPadding, 0, horizontalPadding);
        monthNameView.getPaint().setTextSize(m_textSize);
        todayButton.setPadding(0, horizontalPadding, horizontalPadding, horizontalPadding);
        todayButton.getPaint().setTextSize(year_textSize);
    }
}
