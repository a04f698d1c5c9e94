/*
 * Save-and-close handler for the habit edit screen that chooses one of three outcomes from the
 * image tag and the typed name.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

//关闭保存
class ModifyHabitSaveListener implements View.OnClickListener {
    final ModifyHabitActivity activity;

    ModifyHabitSaveListener(ModifyHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A Boolean true tag on the habit image takes precedence over any name check and calls
        // updateHabit.
        if (activity.habitImage.getTag() != null && (Boolean) activity.habitImage.getTag()) {
            activity.updateHabit();
        } else if (activity.habitInfo.getHabitName().equals(activity.habitNameEdit.getText().toString())) {
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(activity.habitNameEdit.getText().toString().trim())) {
                activity.updateHabitDefault();
            } else {
                activity.showToast("习惯名不能为空");
            }

        }

    }
}
