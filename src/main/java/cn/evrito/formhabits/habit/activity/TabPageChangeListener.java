/*
 * Pager listener that keeps the tab row in step with swipes: on each page selection it highlights
 * that tab and resets the others.
 */
package cn.evrito.formhabits.habit.activity;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final JoinedHabitDetailsActivity activity;

    TabPageChangeListener(JoinedHabitDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Loops over a fixed three tabs, 0 to 2; selecting page 1 resets tabs 0 and 2.
        // pendingResult is not updated here, unlike in TabClickListener.
        for (int i = 0; i < 3; i++) {
            if (i == position) {
                activity.highlightTab(position);
            } else {
                activity.resetTab(i);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
