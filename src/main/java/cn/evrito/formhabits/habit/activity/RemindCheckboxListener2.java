package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

//星期三
class RemindCheckboxListener2 implements d{
    final RemindSettingActivity activity;
    RemindCheckboxListener2(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 2 is Wednesday. isChecked is not passed on; updateDayState gets the box.
        activity.updateDayState(activity.wednesdayText, activity.wednesdayBox,2);
    }
}
