/*
 * Checks the habit form before submitting. Names longer than 12 characters are rejected. A true
 * Boolean tag on the image view leads to submitHabit, a non-blank name otherwise leads to
 * submitHabitWithNewPhoto, and anything else shows the missing-input toasts.
 */
package cn.evrito.formhabits.habit.activity;

import android.text.TextUtils;
import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final BuildHabitActivity activity;

    SubmitClickListener(BuildHabitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.habitNameEdit.getText().toString().length() > 12) {
            activity.showToast("习惯名必须小于12个字");
        } else
        if (activity.habitImageView.getTag() != null && (Boolean) activity.habitImageView.getTag()) {
            activity.submitHabit();
        } else if (!TextUtils.isEmpty(activity.habitNameEdit.getText().toString().trim())) {
            activity.submitHabitWithNewPhoto();
        } else {
            if (TextUtils.isEmpty(activity.habitNameEdit.getText().toString().trim())) {
                activity.showToast("请添加上传习惯名称");
            }
            if (activity.habitImageView.getTag() == null || !(Boolean) activity.habitImageView.getTag()) {
                activity.showToast("请添加上传习惯图片");
            }
        }
    }
}
