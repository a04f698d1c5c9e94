package cn.evrito.formhabits.habit.activity;

import com.github.lguipeng.library.animcheckbox.d;

//星期五
class RemindCheckboxListener4 implements d{
    final RemindSettingActivity activity;
    RemindCheckboxListener4(RemindSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean isChecked) {
        // Day index 4 is Friday. isChecked is not passed on; updateDayState gets the box.
        activity.updateDayState(activity.fridayText,activity. fridayBox,4);
    }
}
