// Stand-in for DragSortListView: a ListView whose rows are reordered by dragging; the drop is reported as data positions.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	private boolean dragEnabled = true;
	private DropListener dropListener;
	private RemoveListener removeListener;
	private DragSortController floatViewManager;

	public DragSortListView(Context context) {
		super(context);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	public void setDropListener(DropListener l) {
		dropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		removeListener = l;
	}

	public void setFloatViewManager(DragSortController manager) {
		floatViewManager = manager;
	}

	/** Data position (headers not counted) of a list position, clamped to the data rows. */
	int toDataPosition(int listPosition) {
		int last = getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
		return Math.max(0, Math.min(last, listPosition - getHeaderViewsCount()));
	}

	/** Called by the controller when a dragged row is let go over list position to. */
	void dropItem(int from, int to) {
		if (dropListener != null) {
			dropListener.drop(toDataPosition(from), toDataPosition(to));
		}
	}

	void removeItem(int position) {
		if (removeListener != null) {
			removeListener.remove(toDataPosition(position));
		}
	}
}
