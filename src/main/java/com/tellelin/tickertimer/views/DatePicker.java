/*
 * Builds a vertical calendar on a white background from a title row above a month view, both full
 * width and wrapped in height. The month view reports page and size changes to the title, and the
 * listener and color setters forward to both children.
 */
package com.tellelin.tickertimer.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tellelin.tickertimer.listener.DateSelectedListener;

/**
 * 自定义日期控件类,由标题和月页面组成
 */
public class DatePicker extends LinearLayout {

    /**
     * 标题
     */
    private TitleView titleView;
    /**
     * 月页面
     */
    private MonthView monthView;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        this.setOrientation(VERTICAL);

        // One LayoutParams object is shared by both children.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = new TitleView(context);
        this.addView(titleView, layoutParams);
        monthView = new MonthView(context);
        monthView.setOnPageChangeListener(titleView);
        monthView.setOnSizeChangedListener(titleView);
        this.addView(monthView, layoutParams);
    }

    /**
     * 设置选择监听
     */
    public void setOnDateSelected(DateSelectedListener dateSelectedListener) {
        // The title keeps the month view along with the listener.
        titleView.setOnDateSelected(dateSelectedListener, monthView);
    }

    /**
     * 设置背景色
     */
    public void setColor(int colorHeaderText) {
        // The same color becomes the title background and the month view's main color.
        titleView.setColor(colorHeaderText);
        monthView.setColorMain(colorHeaderText);
    }
}
