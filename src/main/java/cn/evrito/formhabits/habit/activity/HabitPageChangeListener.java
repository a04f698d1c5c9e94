/*
 * Keeps the three category tabs in step with the pager: each page selection highlights the chosen
 * index and resets the other two.
 */
package cn.evrito.formhabits.habit.activity;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换监听
 */
class HabitPageChangeListener implements ViewPager.OnPageChangeListener {
    final JoinedHabitStatisticsActivity activity;

    HabitPageChangeListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // With the fixed bound of 3, a selected index outside 0 to 2 resets all three tabs and
        // highlights none.
        for (int i = 0; i < 3; i++) {
            if (i == arg0) {
                activity.highlightCategory(arg0);
            } else {
                activity.resetCategory(i);
            }
        }
    }
}
