// Stand-in for WilliamChart's Animation (obfuscated view.a.a_2): easing, duration and the action run when the chart has grown in.
package com.db.chart.view.a;

import android.animation.TimeInterpolator;

public class a_2 {

	public long duration = 1000;
	public TimeInterpolator easing;
	public Runnable endAction;

	/** setEasing */
	public a_2 a(TimeInterpolator easing) {
		this.easing = easing;
		return this;
	}

	/** setEndAction */
	public a_2 a(Runnable endAction) {
		this.endAction = endAction;
		return this;
	}
}
