/*
 * Tab click handler bound to one page index; it moves the pager to that page only when it is not
 * already the last selected one.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class HabitTabClickListener2 implements View.OnClickListener {
    final JoinedHabitStatisticsActivity activity;
    final int index;

    HabitTabClickListener2(JoinedHabitStatisticsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (activity.lastPage != index) {
            activity.viewPager.setCurrentItem(index);
        }
    }
}
