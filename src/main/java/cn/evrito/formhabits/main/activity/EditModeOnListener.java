/*
 * Starts the habit list's edit mode. It records an analytics event, hides the bottom bar and, only
 * when the pager is on the habit page at position 0, switches HabitFrag into edit mode, redraws
 * its list and rebuilds the title.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.app.AnalyticsEvents;
import cn.evrito.formhabits.habit.fragment.HabitFrag;

class EditModeOnListener implements View.OnClickListener {
    final MainActivity activity;

    EditModeOnListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.trackHabitListClick3(activity);

        // The bar is hidden before the position check, so it is hidden even when another page is
        // showing.
        activity.setBottomBarVisible(false);
        if (activity.viewPager.getCurrentItem() == 0) {

            ((HabitFrag) activity.pagerAdapter.getItem(activity.viewPager
                    .getCurrentItem())).setEditMode(true);
            ((HabitFrag) activity.pagerAdapter.getItem(activity.viewPager
                    .getCurrentItem())).getHabitAdapter()
                    .notifyDataSetChanged();

            // Set before updateTitleBar so it builds the edit title, whose Done action is wired to
            // EditModeOffListener.
            activity.editMode = true;
            activity.updateTitleBar();
        }

    }
}
