// Stand-in for the QQ Open SDK demo's DensityUtil: dp to px.
package com.tencent.plus;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
