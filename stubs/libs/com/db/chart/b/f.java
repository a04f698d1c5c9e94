// Stand-in for WilliamChart's Point (obfuscated f): one labelled value of a line.
package com.db.chart.b;

public class f {

	public final String label;
	public final float value;

	public f(String label, float value) {
		this.label = label;
		this.value = value;
	}
}
