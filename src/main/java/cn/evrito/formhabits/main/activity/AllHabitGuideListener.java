/*
 * Handles the select image on the first-launch guide overlay. It removes that overlay from
 * MainActivity's guideLayout and then opens AllHabitActivity. guideLayout is non-null only when
 * onCreate has shown the guide.
 */
package cn.evrito.formhabits.main.activity;

import android.view.View;

import cn.evrito.formhabits.habit.activity.AllHabitActivity;

class AllHabitGuideListener implements View.OnClickListener {
    final MainActivity activity;
    final View guideView;

    AllHabitGuideListener(MainActivity activity, View guideView) {
        this.activity = activity;
        this.guideView = guideView;
    }

    @Override
    public void onClick(View v) {

        activity.guideLayout.removeView(guideView);
        activity.startActivity(AllHabitActivity.class);

    }

}
