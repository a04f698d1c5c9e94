// Stand-in for a WilliamChart easing (obfuscated view.a.a.b): a cubic ease-out curve.
package com.db.chart.view.a.a;

import android.animation.TimeInterpolator;

public class b implements TimeInterpolator {

	@Override
	public float getInterpolation(float t) {
		float u = 1f - t;
		return 1f - u * u * u;
	}
}
