// Stand-in for xUtils' LogUtils under its obfuscated name: a = e, c = d.
package com.lidroid.xutils.a;

import android.util.Log;

import com.lidroid.xutils.util.LogUtils;

public class c extends LogUtils {
    public static void a(String msg) { Log.e("xUtils", msg); }

    public static void a(String msg, Throwable tr) { Log.e("xUtils", msg, tr); }

    public static void c(String msg) { d(msg); }
}
