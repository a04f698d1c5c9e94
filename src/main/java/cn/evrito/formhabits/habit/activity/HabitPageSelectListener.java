/*
 * Tracks the previous and current pager pages so that each selection changes only two tabs: the
 * new page is highlighted and the one before it is reset.
 */
package cn.evrito.formhabits.habit.activity;

import android.support.v4.view.ViewPager;

/**
 * 页卡切换监听
 */
class HabitPageSelectListener implements ViewPager.OnPageChangeListener {
    final JoinedHabitStatisticsActivity activity;

    HabitPageSelectListener(JoinedHabitStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pageno) {
        // Order matters: lastPage is copied into currentPage before being overwritten, e.g. moving
        // from 0 to 2 highlights 2 and resets 0.
        activity.currentPage = activity.lastPage;
        activity.lastPage = pageno;
        activity.highlightCategory(activity.lastPage);
        activity.resetCategory(activity.currentPage);
    }
}
