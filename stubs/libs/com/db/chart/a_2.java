// Stand-in for WilliamChart's Tools (obfuscated a_2): a(dp) converts dp to pixels.
package com.db.chart;

import android.content.res.Resources;

public class a_2 {

	public static float a(float dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
