/*
 * Switches AllHabitActivity to the tab index this listener was created with. Tapping the current
 * tab does nothing. Otherwise the old pageIndex moves into tabIndex, the new tab is highlighted,
 * the old one is cleared, and viewPager moves to the new page. Example: on page 0, tapping index 2
 * gives tabIndex 0 and pageIndex 2.
 */
package cn.evrito.formhabits.habit.activity;

import android.view.View;

class AllHabitTabClickListener implements View.OnClickListener {
    final AllHabitActivity activity;
    final int tabIndex;

    AllHabitTabClickListener(AllHabitActivity activity, int index) {
        this.activity = activity;
        this.tabIndex = index;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.pageIndex != this.tabIndex) {
            // The old index is saved before pageIndex is overwritten; without this step,
            // deselectTab would clear the newly chosen tab.
            this.activity.tabIndex = this.activity.pageIndex;
            this.activity.pageIndex = this.tabIndex;
            this.activity.selectTab(this.activity.pageIndex);
            this.activity.deselectTab(this.activity.tabIndex);
            this.activity.viewPager.setCurrentItem(this.activity.pageIndex);
        }
    }
}
