/*
 * Multiplies dp by the display density and adds 0.5 before truncating, so the result rounds. For
 * example, 3dp at density 1.75 gives 5.75, which becomes 5. dipToPx is an alias.
 */
package cn.evrito.formhabits.util;

import android.content.Context;

/**
 * dp to pixels, rounded.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }
}
