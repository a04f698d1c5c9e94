// Stand-in for DragSortListView's DragSortController: starts a row drag from its drag handle and reports the drop to the list.
package com.mobeta.android.dslv;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class DragSortController implements View.OnTouchListener {

	private final DragSortListView listView;
	private int dragHandleId;
	private int clickRemoveId;
	private int backgroundColor;
	private boolean removeEnabled;
	private boolean sortEnabled = true;
	private int dragInitMode;
	private int removeMode;

	private View dragView;
	private Drawable dragViewBackground;
	private int dragPosition = AdapterView.INVALID_POSITION;
	private int removePosition = AdapterView.INVALID_POSITION;
	private float downY;

	public DragSortController(DragSortListView listView) {
		this.listView = listView;
	}

	public void setDragHandleId(int id) {
		dragHandleId = id;
	}

	public void setClickRemoveId(int id) {
		clickRemoveId = id;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setRemoveEnabled(boolean enabled) {
		removeEnabled = enabled;
	}

	public void setSortEnabled(boolean enabled) {
		sortEnabled = enabled;
	}

	/**
	 * The mode is stored but never read: a drag always starts on ACTION_DOWN over the drag handle,
	 * unlike DragSortListView, where this mode can also start it on a drag or a long press.
	 */
	public void setDragInitMode(int mode) {
		dragInitMode = mode;
	}

	/**
	 * Also never read: rows are removed only by a click on the clickRemoveId view, where
	 * DragSortListView also offers fling removal by this mode.
	 */
	public void setRemoveMode(int mode) {
		removeMode = mode;
	}

	/** True when (x, y) in list coordinates falls on the child of row with the given id. */
	private boolean hits(View row, int id, int x, int y) {
		View target = id == 0 ? null : row.findViewById(id);
		if (target == null || target.getVisibility() != View.VISIBLE) {
			return false;
		}
		Rect r = new Rect(0, 0, target.getWidth(), target.getHeight());
		listView.offsetDescendantRectToMyCoords(target, r);
		return r.contains(x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			dragPosition = removePosition = AdapterView.INVALID_POSITION;
			if (!listView.isDragEnabled()) {
				return false;
			}
			int position = listView.pointToPosition(x, y);
			if (position == AdapterView.INVALID_POSITION || position < listView.getHeaderViewsCount()
					|| position >= listView.getCount() - listView.getFooterViewsCount()) {
				return false;
			}
			View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
			if (removeEnabled && hits(row, clickRemoveId, x, y)) {
				removePosition = position;
				return true;
			}
			if (sortEnabled && hits(row, dragHandleId, x, y)) {
				dragPosition = position;
				dragView = row;
				dragViewBackground = row.getBackground();
				row.setBackgroundColor(backgroundColor);
				downY = y;
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (dragView != null) {
				dragView.setTranslationY(y - downY);
				return true;
			}
			return removePosition != AdapterView.INVALID_POSITION;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (removePosition != AdapterView.INVALID_POSITION) {
				if (up) {
					listView.removeItem(removePosition);
				}
				removePosition = AdapterView.INVALID_POSITION;
				return true;
			}
			if (dragView != null) {
				dragView.setTranslationY(0);
				dragView.setBackground(dragViewBackground);
				dragView = null;
				if (up) {
					int to = listView.pointToPosition(listView.getWidth() / 2, y);
					if (to == AdapterView.INVALID_POSITION) {
						to = y < 0 ? 0 : listView.getCount();
					}
					listView.dropItem(dragPosition, to);
				}
				return true;
			}
			return false;
		}
		return false;
	}
}
