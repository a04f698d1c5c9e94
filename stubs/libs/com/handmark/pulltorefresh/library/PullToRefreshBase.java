// Stand-in for Android-PullToRefresh's PullToRefreshBase: a vertical LinearLayout around one scrollable view with pull-to-refresh at its edges.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode { PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH }

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final ProgressBar startIndicator;
	private final ProgressBar endIndicator;
	private final int touchSlop;
	private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;
	/** +1 while pulling down at the start, -1 while pulling up at the end, 0 otherwise. */
	private int pulling;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// These indicators are plain spinners with no label or arrow, unlike the library's loading
		// layouts, which show pull and release texts.
		startIndicator = new ProgressBar(context);
		endIndicator = new ProgressBar(context);
		startIndicator.setVisibility(GONE);
		endIndicator.setVisibility(GONE);
		refreshableView = createRefreshableView(context, attrs);
		addView(startIndicator, centered());
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(endIndicator, centered());
	}

	private LayoutParams centered() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
		return lp;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		startIndicator.setVisibility(GONE);
		endIndicator.setVisibility(GONE);
	}

	private boolean canPullDown() {
		return mode != Mode.PULL_UP_TO_REFRESH && !refreshableView.canScrollVertically(-1);
	}

	private boolean canPullUp() {
		return mode != Mode.PULL_DOWN_TO_REFRESH && !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (refreshing) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && canPullDown()) {
				pulling = 1;
			} else if (dy < -touchSlop && canPullUp()) {
				pulling = -1;
			}
			break;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that no child took (e.g. below the last row) come here without an intercept.
		if (pulling == 0 && !onInterceptTouchEvent(ev)) {
			return ev.getActionMasked() == MotionEvent.ACTION_DOWN && !refreshing || super.onTouchEvent(ev);
		}
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			refreshableView.setTranslationY(pulling > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			refreshableView.setTranslationY(0);
			// A refresh starts once half the drag passes one eighth of this view's height, while
			// the library needs the pull to pass the size of its header layout.
			boolean far = Math.abs(dy) / 2 > getHeight() / 8f && ev.getActionMasked() == MotionEvent.ACTION_UP;
			int direction = pulling;
			pulling = 0;
			if (far) {
				refreshing = true;
				(direction > 0 ? startIndicator : endIndicator).setVisibility(VISIBLE);
				if (listener != null) {
					if (direction > 0) {
						listener.onPullDownToRefresh(this);
					} else {
						listener.onPullUpToRefresh(this);
					}
				}
			}
			break;
		}
		return true;
	}
}
