// Stand-in for CircleRefreshLayout: a FrameLayout whose content, pulled down at its top, starts a refresh (OnCircleRefreshListener.refreshing()); finishRefreshing() ends it (then completeRefresh()).
package com.tuesda.walker.circlerefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class CircleRefreshLayout extends FrameLayout {

	private final ProgressBar indicator;
	private final int touchSlop;
	private final float triggerDistance;
	private OnCircleRefreshListener listener;
	private boolean refreshing;
	private boolean pulling;
	private float downY;

	public CircleRefreshLayout(Context context) {
		this(context, null);
	}

	public CircleRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		triggerDistance = 64 * context.getResources().getDisplayMetrics().density;
		// A plain ProgressBar serves as the pull indicator here, where the library draws its own
		// animated circle header.
		indicator = new ProgressBar(context);
		indicator.setVisibility(GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	private View content() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != indicator) {
				return getChildAt(i);
			}
		}
		return null;
	}

	public void setOnRefreshListener(OnCircleRefreshListener listener) {
		this.listener = listener;
	}

	public void finishRefreshing() {
		refreshing = false;
		indicator.setVisibility(GONE);
		View content = content();
		if (content != null) {
			content.animate().translationY(0);
		}
		if (listener != null) {
			listener.completeRefresh();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View content = content();
		if (refreshing || content == null) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
				pulling = true;
			}
			break;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View content = content();
		if (!pulling || content == null) {
			return super.onTouchEvent(ev);
		}
		float pulled = Math.max(0, Math.min((ev.getY() - downY) / 2, triggerDistance * 2));
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			content.setTranslationY(pulled);
			indicator.setVisibility(VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			if (pulled >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				refreshing = true;
				content.animate().translationY(indicator.getHeight());
				if (listener != null) {
					listener.refreshing();
				}
			} else {
				content.animate().translationY(0);
				indicator.setVisibility(GONE);
			}
			break;
		}
		return true;
	}

	public interface OnCircleRefreshListener {
		void completeRefresh();

		void refreshing();
	}
}
