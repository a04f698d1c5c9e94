/*
 * Handles the Done action of the habit list's edit mode. It always shows the bottom bar again.
 * Only when the pager is on the habit page at position 0 does it turn HabitFrag's edit mode off,
 * redraw its list and rebuild the title.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.habit.fragment.HabitFrag;

class EditModeOffListener implements View.OnClickListener {
    final MainActivity activity;

    EditModeOffListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setBottomBarVisible(true);
        if (activity.viewPager.getCurrentItem() == 0) {

            ((HabitFrag) activity.pagerAdapter.getItem(activity.viewPager
                    .getCurrentItem())).setEditMode(false);
            ((HabitFrag) activity.pagerAdapter.getItem(activity.viewPager
                    .getCurrentItem())).getHabitAdapter()
                    .notifyDataSetChanged();

            // The flag must be cleared before updateTitleBar, which picks the normal title layout
            // from it.
            activity.editMode = false;
            activity.updateTitleBar();
        }

    }

}
