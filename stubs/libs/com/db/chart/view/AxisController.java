// Stand-in for WilliamChart's AxisController: only its LabelPosition values are used.
package com.db.chart.view;

public class AxisController {

	public enum LabelPosition { NONE, OUTSIDE }
}
