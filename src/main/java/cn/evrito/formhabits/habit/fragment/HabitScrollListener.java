/*
 * Watches the scroll state of HabitFrag's habit list and closes the fragment's long-click menu
 * while it is showing. Position updates are ignored.
 */
package cn.evrito.formhabits.habit.fragment;

import android.widget.AbsListView;

/**
 * Closes the long-click menu once the habit list starts to scroll.
 */
class HabitScrollListener implements AbsListView.OnScrollListener {
    final HabitFrag fragment;

    HabitScrollListener(HabitFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Both touch scrolling and flinging count as non-idle. The null check covers a menu that
        // has not been created yet.
        if (scrollState != SCROLL_STATE_IDLE && fragment.longClickMenu != null && fragment.longClickMenu.isShowing()) {
            fragment.longClickMenu.dismiss();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
