/*
 * Returns the country code of the locale in the context's current resource configuration.
 */
package com.tellelin.tickertimer.util;

import android.content.Context;

public final class LocaleUtil {

    /**
     * 获取语言Country
     */
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
