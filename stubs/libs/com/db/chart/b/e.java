// Stand-in for WilliamChart's LineSet (obfuscated e): the points of one line and how it is drawn.
package com.db.chart.b;

import java.util.ArrayList;

public class e {

	public final ArrayList<f> points = new ArrayList<f>();
	public int color = 0xFF000000;
	public float thickness = 4f;
	public boolean smooth;
	public float dotsRadius;
	public int dotsColor = 0xFF000000;
	public int dotsStrokeColor;

	/** addPoint */
	public void a(f point) {
		points.add(point);
	}

	/** setColor */
	public e f(int color) {
		this.color = color;
		return this;
	}

	/** setDotsRadius */
	public e c(float radius) {
		dotsRadius = radius;
		return this;
	}

	/** setThickness */
	public e b(float thickness) {
		this.thickness = thickness;
		return this;
	}

	/** setSmooth */
	public e b(boolean smooth) {
		this.smooth = smooth;
		return this;
	}

	/** setDotsColor */
	public e d(int color) {
		dotsColor = color;
		return this;
	}

	/** setDotsStrokeColor */
	public e e(int color) {
		dotsStrokeColor = color;
		return this;
	}
}
