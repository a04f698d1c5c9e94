/*
 * Long-press menu item that opens RemindSettingActivity with the long-pressed habit as the
 * select_habit extra, passing -1 as the last argument, then closes the menu.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.habit.activity.RemindSettingActivity;

import java.io.Serializable;

class SelectRemindListener implements View.OnClickListener {

    final HabitFrag fragment;

    SelectRemindListener(HabitFrag frag) { this.fragment = frag; }

    @Override
    public void onClick(View view) {
        this.fragment.openActivityWithExtra(RemindSettingActivity.class, "select_habit",
                (Serializable) this.fragment.habitList.get(this.fragment.habitIndex), -1);
        this.fragment.longClickMenu.dismiss();
    }
}
