/*
 * Long-press menu item that opens PrivacySettingActivity with the long-pressed habit as the
 * select_habit extra, then closes the menu; habitIndex must point inside habitList.
 */
package cn.evrito.formhabits.habit.fragment;

import android.view.View;

import cn.evrito.formhabits.habit.activity.PrivacySettingActivity;

import java.io.Serializable;

class PrivacySettingClickListener implements View.OnClickListener {

    final HabitFrag fragment;

    PrivacySettingClickListener(HabitFrag  frag) { this.fragment = frag; }
    @Override
    public void onClick(View view) {
        this.fragment.openActivityWithExtra(PrivacySettingActivity.class, "select_habit",
                (Serializable) this.fragment.habitList.get(this.fragment.habitIndex), -1);
        this.fragment.longClickMenu.dismiss();
    }
}
