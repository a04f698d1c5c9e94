package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

//星期六
class RemindCheckboxListener5 implements d{
    final RemindSettingActivity activity;
    RemindCheckboxListener5(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 5 is Saturday. isChecked is not passed on; updateDayState gets the box.
        activity.updateDayState(activity.saturdayText,activity. saturdayBox,5);
    }
}
