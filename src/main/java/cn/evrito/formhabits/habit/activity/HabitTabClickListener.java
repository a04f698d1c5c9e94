/*
 * Tab click handler for tab index position. Clicking the tab that is already selected does
 * nothing. Otherwise selectedTab is copied into lastSelectedTab before it is overwritten, so the
 * old tab can be unselected, and the ViewPager is moved to the new page.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

/**
 * 选项卡点击
 */
class HabitTabClickListener implements View.OnClickListener {
    final HabitDetailsActivity activity;
    final int position;

    HabitTabClickListener(HabitDetailsActivity a, int p) {
        activity = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedTab != position) {
            activity.lastSelectedTab = activity.selectedTab;
            activity.selectedTab = position;
            activity.setTabSelected(activity.selectedTab);
            activity.setTabUnselected(activity.lastSelectedTab);
            activity.viewPager.setCurrentItem(activity.selectedTab);
        }
    }
}
