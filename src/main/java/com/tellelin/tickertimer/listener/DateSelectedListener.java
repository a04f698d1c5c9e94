package com.tellelin.tickertimer.listener;

import java.util.List;

/**
 * 此类是采用观察者模式来实现，用来监听控件日期选择的一系列操作
 *
 */
public interface DateSelectedListener {

    /**
     * 选定的日期
     */
    public void onDatesSelected(List<String> dates);

}
