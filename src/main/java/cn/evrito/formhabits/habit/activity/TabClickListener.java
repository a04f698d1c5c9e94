/*
 * Click handler for one of the activity's tabs, built with that tab's index.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final JoinedHabitDetailsActivity activity;
    final int index;

    TabClickListener(JoinedHabitDetailsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already selected does nothing. Otherwise pendingRequest keeps
        // the old index and pendingResult takes the new one. For example, going from tab 0 to tab
        // 2 highlights 2, resets 0 and switches the pager to page 2.
        if (activity.pendingResult != this.index) {
            activity.pendingRequest = activity.pendingResult;
            activity.pendingResult = this.index;
            activity.highlightTab(activity.pendingResult);
            activity.resetTab(activity.pendingRequest);
            activity.viewPager.setCurrentItem(activity.pendingResult);
        }
    }
}
