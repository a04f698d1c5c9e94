/*
 * Supplies week-day names and the "today" label for the device locale, chosen once per process and
 * cached.
 */
package com.tellelin.tickertimer.model;

import android.content.Context;

import com.tellelin.tickertimer.util.LocaleUtil;

public abstract class DateStrings {

    private static DateStrings instance = null;

    public static DateStrings getInstance(Context context) {
        // Only the first call reads the country: "CN" selects the Chinese strings and anything
        // else the default ones.
        if (instance == null) {
            String country = LocaleUtil.getCountry(context);
            if (country.equals("CN"))
                instance = new ChineseDateStrings();
            else
                instance = new DefaultDateStrings();
        }
        return instance;
    }

    /**
     * 获取当前周描述
     */
    public abstract String[] getWeekNames();

    /**
     * 获取"今天"描述
     */
    public abstract String getTodayLabel();
}
