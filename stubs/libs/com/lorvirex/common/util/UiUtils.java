// Stand-in for the lorvirex UiUtils: the stand-ins show no progress, so there is none to dismiss.
package com.lorvirex.common.util;

public class UiUtils {

    public static void dismissProgress() {
    }
}
