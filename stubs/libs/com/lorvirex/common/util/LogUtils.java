// Stand-in for the lorvirex LogUtils: writes to the Android log.
package com.lorvirex.common.util;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("lorvirex", msg);
    }
}
