// Stand-in for xUtils' LogUtils: static logging under the "xUtils" tag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    public static void d(String msg) { Log.d("xUtils", msg); }

    public static void e(String msg) { Log.e("xUtils", msg); }

    public static void e(String msg, Throwable tr) { Log.e("xUtils", msg, tr); }

    public static void i(String msg) { Log.i("xUtils", msg); }
}
