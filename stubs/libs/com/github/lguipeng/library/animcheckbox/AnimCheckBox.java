// Stand-in for AnimCheckBox: a round check box View (checked by default); a click toggles it and a change is reported to OnCheckedChangeListener.onChange(checked).
package com.github.lguipeng.library.animcheckbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AnimCheckBox extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean checked = true;
	private OnCheckedChangeListener listener;

	public AnimCheckBox(Context context) {
		this(context, null);
	}

	public AnimCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setChecked(!checked);
			}
		});
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		if (this.checked == checked) {
			return;
		}
		this.checked = checked;
		invalidate();
		if (listener != null) {
			listener.onChange(checked);
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public interface OnCheckedChangeListener {
		void onChange(boolean checked);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (24 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	/**
	 * The tick is drawn at once, unlike the library's AnimCheckBox, which animates the change
	 * between states.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() - getPaddingLeft() - getPaddingRight();
		float h = getHeight() - getPaddingTop() - getPaddingBottom();
		float r = Math.min(w, h) / 2;
		float cx = getPaddingLeft() + w / 2;
		float cy = getPaddingTop() + h / 2;
		float stroke = Math.max(2, r / 8);
		paint.setStrokeWidth(stroke);
		if (checked) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF3CB371);
			canvas.drawCircle(cx, cy, r, paint);
			Path tick = new Path();
			tick.moveTo(cx - r * 0.5f, cy);
			tick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
			tick.lineTo(cx + r * 0.5f, cy - r * 0.35f);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0xFFFFFFFF);
			canvas.drawPath(tick, paint);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(0xFFBBBBBB);
			canvas.drawCircle(cx, cy, r - stroke / 2, paint);
		}
	}
}
