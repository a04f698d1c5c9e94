// Stand-in for WilliamChart's LineChartView (obfuscated setters): draws its line sets with dots, growing them in on show.
package com.db.chart.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.db.chart.b.e;
import com.db.chart.b.f;

import java.util.ArrayList;

public class LineChartView extends View {

	private final ArrayList<e> sets = new ArrayList<e>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float borderSpacing;
	private AxisController.LabelPosition labelPosition = AxisController.LabelPosition.OUTSIDE;
	private boolean hasAxisBounds;
	private int minValue;
	private int maxValue;
	private int labelsColor = 0xFF000000;
	private boolean xAxis = true;
	private boolean yAxis = true;
	/** 0 to 1: how far the values have grown in from the bottom. */
	private float progress = 1f;

	public LineChartView(Context context) {
		super(context);
	}

	public LineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** reset */
	public void a() {
		sets.clear();
		invalidate();
	}

	/** addData */
	public void a(e set) {
		sets.add(set);
	}

	/** setBorderSpacing */
	public LineChartView a(float spacing) {
		borderSpacing = spacing;
		return this;
	}

	/** setXLabels / setYLabels */
	public LineChartView a(AxisController.LabelPosition position) {
		// One position serves both axes here, and only x labels under the points are ever drawn;
		// WilliamChart keeps separate x and y label positions and draws y values beside the axis.
		labelPosition = position;
		return this;
	}

	/** setAxisBorderValues */
	public LineChartView a(int min, int max) {
		hasAxisBounds = max > min;
		minValue = min;
		maxValue = max;
		return this;
	}

	/** setLabelsColor */
	public LineChartView b(int color) {
		labelsColor = color;
		return this;
	}

	/** setXAxis */
	public LineChartView a(boolean show) {
		xAxis = show;
		return this;
	}

	/** setYAxis */
	public LineChartView b(boolean show) {
		yAxis = show;
		return this;
	}

	/** show(Animation): grows the values in and then runs the animation's end action. */
	public void a(final com.db.chart.view.a.a_2 animation) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(animation.duration);
		if (animation.easing != null) {
			animator.setInterpolator(animation.easing);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator va) {
				progress = (Float) va.getAnimatedValue();
				invalidate();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator a) {
				progress = 1f;
				invalidate();
				if (animation.endAction != null) {
					animation.endAction.run();
				}
			}
		});
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float min = minValue;
		float max = maxValue;
		if (!hasAxisBounds) {
			min = Float.MAX_VALUE;
			max = -Float.MAX_VALUE;
			for (e set : sets) {
				for (f p : set.points) {
					min = Math.min(min, p.value);
					max = Math.max(max, p.value);
				}
			}
			if (max <= min) {
				max = min + 1;
			}
		}
		float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
		float left = getPaddingLeft() + borderSpacing;
		float right = getWidth() - getPaddingRight() - borderSpacing;
		float top = getPaddingTop() + borderSpacing;
		float bottom = getHeight() - getPaddingBottom() - borderSpacing
				- (labelPosition == AxisController.LabelPosition.NONE ? 0 : textSize * 1.5f);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(labelsColor);
		paint.setStrokeWidth(1);
		if (xAxis) {
			canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, paint);
		}
		if (yAxis) {
			canvas.drawLine(getPaddingLeft(), top, getPaddingLeft(), bottom, paint);
		}

		for (e set : sets) {
			int n = set.points.size();
			if (n == 0) {
				continue;
			}
			float[] xs = new float[n];
			float[] ys = new float[n];
			for (int i = 0; i < n; i++) {
				float value = Math.max(min, Math.min(max, set.points.get(i).value));
				xs[i] = n == 1 ? (left + right) / 2 : left + (right - left) * i / (n - 1);
				ys[i] = bottom - (bottom - top) * (value - min) / (max - min) * progress;
			}
			Path path = new Path();
			path.moveTo(xs[0], ys[0]);
			for (int i = 1; i < n; i++) {
				if (set.smooth) {
					float mx = (xs[i - 1] + xs[i]) / 2;
					path.cubicTo(mx, ys[i - 1], mx, ys[i], xs[i], ys[i]);
				} else {
					path.lineTo(xs[i], ys[i]);
				}
			}
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(set.thickness);
			paint.setColor(set.color);
			canvas.drawPath(path, paint);
			for (int i = 0; i < n; i++) {
				if (set.dotsRadius > 0) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(set.dotsColor);
					canvas.drawCircle(xs[i], ys[i], set.dotsRadius, paint);
					if ((set.dotsStrokeColor >>> 24) != 0) {
						paint.setStyle(Paint.Style.STROKE);
						// The ring width here is half the line thickness; WilliamChart's LineSet
						// takes it from setDotsStrokeThickness instead.
						paint.setStrokeWidth(set.thickness / 2);
						paint.setColor(set.dotsStrokeColor);
						canvas.drawCircle(xs[i], ys[i], set.dotsRadius, paint);
					}
				}
				if (labelPosition != AxisController.LabelPosition.NONE && set.points.get(i).label != null) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(labelsColor);
					paint.setTextSize(textSize);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(set.points.get(i).label, xs[i], bottom + textSize * 1.25f, paint);
				}
			}
		}
	}
}
