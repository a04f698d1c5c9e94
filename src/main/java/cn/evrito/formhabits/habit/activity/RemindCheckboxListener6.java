package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

//星期天
class RemindCheckboxListener6 implements d{
    final RemindSettingActivity activity;
    RemindCheckboxListener6(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 6 is Sunday, the last; indexes follow the week from Monday.
        activity.updateDayState(activity.sundayText,activity. sundayBox,6);
    }
}
