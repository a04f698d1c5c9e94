/*
 * Builds a transparent vertical calendar from a title row above a month view, with the title
 * listening to the month view's page and size changes. Public methods forward paging, lunar
 * display, color and listener calls to the children. setSelectedDate turns sign records into
 * day-of-month strings for the month view to mark.
 */
package com.tellelin.tickertimer.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.evrito.formhabits.bean.SignDate;

import com.tellelin.tickertimer.listener.DateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * This class incorporating the title and month view for a date picker cell pager
 */
public class JianmaiDatePicker extends LinearLayout {

    private JianmaiTitleView titleView;
    private JianmaiMonthView monthView;

    public JianmaiDatePicker(Context context) {
        this(context, null);
    }

    public JianmaiDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        this.setOrientation(VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = new JianmaiTitleView(context);
        this.addView(titleView, layoutParams);
        monthView = new JianmaiMonthView(context);
        // Wiring the title here keeps its year and month text in step with the pages shown below
        // it.
        monthView.setOnPageChangeListener(titleView);
        monthView.setOnSizeChangedListener(titleView);
        this.addView(monthView, layoutParams);
    }

    /**
     * 设置页面滑动监听
     */
    public void setOnPageChangeListener(DatePickerListener datePickerListener) {
        monthView.setOnPageChangeListener(datePickerListener);
    }

    /**
     * Marks the days of the month on which the given sign dates fall.
     */
    public void setSelectedDate(ArrayList<SignDate> signDates) {
        // A null or empty list still reaches the month view as an empty list.
        ArrayList<String> selectedDays = new ArrayList<>();
        if (signDates != null && signDates.size() > 0) {
            for (SignDate signDate : signDates) {
                // A new formatter is made for each entry and parses in the device's default time
                // zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    // Entries not starting with yyyy-MM-dd are logged and skipped.
                    date = sdf.parse(signDate.getUhsDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (date != null) {
                    // Only the day of the month is kept, with no leading zero and no month or
                    // year. An entry for the seventh day of any month becomes "7", and two entries
                    // on the same day number give two equal strings.
                    selectedDays.add(date.getDate() + "");
                }
            }
        }
        com.lidroid.xutils.util.LogUtils.d(">>_SignDays" + selectedDays);
        monthView.setSelectedDate(selectedDays);
    }

    public void showPreviousMonth() {
        monthView.showPreviousMonth();
    }

    public void showNextMonth() {
        monthView.showNextMonth();
    }

    public void setOnDateSelected(DateSelectedListener dateSelectedListener) {
        titleView.setOnDateSelected(dateSelectedListener, monthView);
    }

    public void setColor(int colorHeaderText) {
        titleView.setColor(colorHeaderText);
        monthView.setColorMain(colorHeaderText);
    }

    public void setLunarShow(boolean isShow) {
        monthView.setLunarShow(isShow);
    }
}
